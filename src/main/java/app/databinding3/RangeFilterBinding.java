/*
 * Inflates range_filter_selection and exposes its two NumberPickerView widgets as pickerMin and
 * pickerMax. The short inflate supplies the default binding component; the long one calls
 * inflateInternal with the layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;
import com.melnotix.my.widgets.NumberPickerView;

public abstract class RangeFilterBinding extends ViewDataBinding {
    @NonNull
    public final NumberPickerView pickerMin;

    @NonNull
    public final NumberPickerView pickerMax;

    /**
     * Protected, so instances are built through the inflate methods; both pickers are fixed once
     * assigned.
     */
    protected RangeFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull NumberPickerView pickerMin, @NonNull NumberPickerView pickerMax) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pickerMin = pickerMin;
        this.pickerMax = pickerMax;
    }

    @NonNull
    public static RangeFilterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated; the three-argument form covers callers that need only the default
     * component.
     */
    @NonNull
    @Deprecated
    public static RangeFilterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.range_filter_selection, root, attachToRoot, bindingComponent);
    }
}
