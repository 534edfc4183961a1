/*
 * Inflates prop_landing_item_filter_location and exposes its label text view plus a bindable
 * Values model. The short inflate supplies the default binding component to the long one, which
 * calls inflateInternal with the layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.common.Values;
import com.melnotix.my.R;

public abstract class LocationFilterItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView labelText;

    @Bindable
    protected Values mValues;

    protected LocationFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull AppCompatTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }

    @NonNull
    public static LocationFilterItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LocationFilterItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.prop_landing_item_filter_location, root, attachToRoot, bindingComponent);
    }

    /**
     * Abstract, so how the label follows a new Values, including null, is decided by the subclass
     * tied to the layout.
     */
    public abstract void setValues(@Nullable Values values);
}
