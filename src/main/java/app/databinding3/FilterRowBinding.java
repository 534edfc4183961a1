/*
 * Exposes the single CheckedTextView of the filter_list_row layout and one bindable FilterValue
 * variable. Rows are created through the inflate methods, which load the layout via
 * inflateInternal with the default component unless one is passed; the concrete subclass
 * implements setFilterValue and the bindings that read it.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.filter.FilterValue;
import com.melnotix.my.R;

public abstract class FilterRowBinding extends ViewDataBinding {

    @NonNull
    public final CheckedTextView checkedTextView;

    @Bindable
    protected FilterValue filterValue;

    protected FilterRowBinding(Object bindingComponent, View root, int localFieldCount, CheckedTextView checkedTextView) {
        super(bindingComponent, root, localFieldCount);
        this.checkedTextView = checkedTextView;
    }

    /**
     * Accepts null; what a null value shows in the row depends on the subclass's binding
     * expressions.
     */
    public abstract void setFilterValue(@Nullable FilterValue filterValue);

    @NonNull
    public static FilterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FilterRowBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object and is used by the
     * DataBinding Library to avoid compilation errors. Client application should use the methods
     * without DataBindingComponent parameter.
     */
    @Deprecated
    @NonNull
    public static FilterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.filter_list_row, root, attachToRoot, component);
    }

}
