/*
 * Abstract binding for the verified-profile layout, holding one image view. inflate supplies the
 * default binding component, and inflateWithComponent inflates the layout through ViewDataBinding
 * and casts the result.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class ProfileVerifiedBinding extends ViewDataBinding {

    public final AppCompatImageView verifiedIcon;


    protected ProfileVerifiedBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivVerified) {
        super(_bindingComponent, _root, _localFieldCount);

        // The parameter ivVerified is stored as verifiedIcon.
        this.verifiedIcon = ivVerified;
    }



    public static ProfileVerifiedBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflateWithComponent(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileVerifiedBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container,
        boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated view is added to container; the cast fails if the
        // layout's binding is of another type.
        return (ProfileVerifiedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_verified, container, attachToRoot,
                component);
    }
}
