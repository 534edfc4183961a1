/*
 * Abstract binding for the profile about-user item layout, which exposes a title text view and a
 * body text view. inflate supplies the default binding component and delegates to
 * inflateWithComponent, which inflates R.layout.item_profile_about_user. The concrete subclass for
 * that layout supplies both views through the protected constructor, title first and body second.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class ProfileAboutUserBinding extends ViewDataBinding {
    public final AppCompatTextView aboutTitle;
    public final AppCompatTextView aboutBody;

    protected ProfileAboutUserBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView aboutTitle, AppCompatTextView aboutBody
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutTitle = aboutTitle;
        this.aboutBody = aboutBody;
    }

    public static ProfileAboutUserBinding inflate(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            boolean attachToParent
    ) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileAboutUserBinding inflateWithComponent(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            boolean attachToParent,
            Object component
    ) {
        // The result is cast to ProfileAboutUserBinding on return, so a layout bound to another
        // class throws ClassCastException here.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_profile_about_user, viewGroup, attachToParent, component);
    }
}
