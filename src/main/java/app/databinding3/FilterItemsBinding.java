/*
 * Declares the views of a filter row (title, description and price texts, an icon and its
 * container) plus a FilterData variable. It inflates the activity_filter_items layout through the
 * data binding library. The base only stores the views given to its constructor, and applying the
 * variable is left to bindFilterData in a subclass.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melnotix.model.filter.FilterData;
import com.melnotix.my.R;

public abstract class FilterItemsBinding extends ViewDataBinding {

    // variables
    protected FilterData filterData;
    // views
    public final TextView titleText;
    public final RelativeLayout containerLayout;
    public final TextView descriptionText;
    public final ImageView iconImage;
    public final TextView priceText;

    protected FilterItemsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, RelativeLayout containerLayout, TextView descriptionText
        , ImageView iconImage, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.priceText = priceText;
    }

    public static FilterItemsBinding inflate(LayoutInflater inflater
        , ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FilterItemsBinding inflate(LayoutInflater inflater
        , ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // Returns the binding that inflateInternal creates for the layout, cast to this type.
        return (FilterItemsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_filter_items, root, attachToRoot, _bindingComponent);
    }

    // bind methods
    public abstract void bindFilterData(FilterData filterData);
}
