/*
 * Binding type for one row of the location list layout. It exposes the row's label text view and a
 * Values item that subclasses set through setValues. The three-argument inflate takes the default
 * binding component and forwards to the four-argument form, which inflates
 * activity_location_list_row under the given parent and casts the result to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.common.Values;
import com.melnotix.my.R;

public abstract class LocationRowBinding extends androidx.databinding.ViewDataBinding  {

    protected Values values;

    @NonNull
    public final TextView labelText;

    protected LocationRowBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
            , TextView labelText
    ) {
    super(bindingComponent, root, localFieldCount);
    this.labelText = labelText;
    }

    public static LocationRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LocationRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout params and the row is returned
        // unattached; when it is true, the row is added to root immediately.
        return (LocationRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_location_list_row, root, attachToRoot, bindingComponent);
    }

    public abstract void setValues(@Nullable Values values);
}
