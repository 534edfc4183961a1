/*
 * Wraps a popup row layout holding one phone text view and inflates it into this binding type;
 * both overloads end in inflateInternal with that layout's resource id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class PopupPhoneItemBinding extends ViewDataBinding {

    public final AppCompatTextView tvPhone;

    protected PopupPhoneItemBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView tvPhone) {
        super(bindingComponent, root, localFieldCount);
        this.tvPhone = tvPhone;
    }

    /**
     * Uses the process-wide default binding component.
     */
    public static PopupPhoneItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupPhoneItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding class registered for this
        // layout, which extends this type.
        return (PopupPhoneItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_popup_phone_item, root, attachToRoot, bindingComponent);
    }
}
