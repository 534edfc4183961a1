/*
 * Exposes the root LinearLayout and five share-target ImageViews of the ad_view_share_bottom
 * layout as final fields, and inflates that layout into this binding type. The short inflate
 * passes the default binding component to the long one, which calls
 * ViewDataBinding.inflateInternal with the layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class AdViewShareBottomBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView shareToFacebookBottom;

    @NonNull
    public final ImageView shareToFacebookMessengerBottom;

    @NonNull
    public final ImageView shareToInstagramBottom;

    @NonNull
    public final ImageView shareToSmsBottom;

    @NonNull
    public final ImageView shareToWhatsappBottom;

    /**
     * Each view is assigned once and never reassigned, so callers can keep the fields for the life
     * of the binding; _localFieldCount tells the base class how many observable fields it must
     * track.
     */
    protected AdViewShareBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull LinearLayout rootLayout, @NonNull ImageView shareToFacebookBottom, @NonNull ImageView shareToFacebookMessengerBottom,
        @NonNull ImageView shareToInstagramBottom, @NonNull ImageView shareToSmsBottom, @NonNull ImageView shareToWhatsappBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.shareToFacebookBottom = shareToFacebookBottom;
        this.shareToFacebookMessengerBottom = shareToFacebookMessengerBottom;
        this.shareToInstagramBottom = shareToInstagramBottom;
        this.shareToSmsBottom = shareToSmsBottom;
        this.shareToWhatsappBottom = shareToWhatsappBottom;
    }

    @NonNull
    public static AdViewShareBottomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when true the inflated view is added to root, when
        // false root only supplies layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdViewShareBottomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ad_view_share_bottom, root, attachToRoot, bindingComponent);
    }
}
