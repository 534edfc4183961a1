/*
 * Abstract binding for the touchpoint banner layout. Six views arrive as constructor arguments,
 * while four more are looked up by id under the root inside the constructor itself. The static
 * inflate methods follow the same path as the other bindings here: inflate supplies the default
 * component, and inflateWithComponent inflates the banner layout and casts the result.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class AdViewTouchpointBannerBinding extends ViewDataBinding {

    public final View divider;

    public final Group badgeGroup;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final AppCompatTextView primaryText;

    public final AppCompatTextView secondaryText;


    /**
     * These four are filled by findViewById rather than by constructor argument; findViewById
     * returns null when no view under the root has that id, so code that reads them must allow for
     * null.
     */
    public final Group composeGroup;
    public final AppCompatImageView ivBanner;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvSubTitle;

    protected AdViewTouchpointBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomDivider, Group badgeGroup, AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        // All ten fields are final, so each must be assigned exactly once in this constructor;
        // these four come from the root's view tree and the other six from the arguments.
        this.composeGroup = _root.findViewById(R.id.composeGroup);
        this.ivBanner = _root.findViewById(R.id.ivBanner);
        this.tvTitle = _root.findViewById(R.id.tvTitle);
        this.tvSubTitle = _root.findViewById(R.id.tvSubTitle);

        // The parameter bottomDivider is stored as divider; the other five keep their parameter
        // names.
        this.divider = bottomDivider;
        this.badgeGroup = badgeGroup;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }



    public static AdViewTouchpointBannerBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflateWithComponent(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdViewTouchpointBannerBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container,
        boolean attachToRoot, Object component) {
        // A ClassCastException results if the binding created for the banner layout is of some
        // other type.
        return (AdViewTouchpointBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ad_view_touchpoint_banner, container, attachToRoot, component);
    }
}
