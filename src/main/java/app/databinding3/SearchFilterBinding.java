/*
 * Holds references to a search filter bar: a nested toolbar binding; location, category and sort
 * rows with their selected-value texts; a filter header with a count; a result count; and
 * separators. It also keeps a LocationViewModel slot that the concrete subclass fills through
 * setViewModel. Beyond that, this class only stores the references.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melnotix.my.dash.viewmodels.LocationViewModel;

public abstract class SearchFilterBinding extends ViewDataBinding {

    /**
     * A binding, not a View, so the toolbar's views are reached through this object's own fields.
     */
    public final ActionBarBinding toolbar;
    public final LinearLayout filterLayout;
    public final RelativeLayout locationGroup;
    public final RelativeLayout categoryGroup;
    public final RelativeLayout containerFilterHeader;
    /**
     * The Spinner needs its own adapter and selection listener; nothing here sets them.
     */
    public final Spinner sortSpinner;
    public final TextView tvLocationSelected;
    public final TextView tvCategorySelected;
    public final TextView tvFilterHeader;
    public final TextView tvFilterCount;
    public final TextView tvSortLabel;
    public final TextView tvSortSelected;
    public final TextView tvResultCount;
    public final View locationSeparator;
    public final View categorySeparator;
    public final View sortSeparator;
    public final View headerSeparator;
    /**
     * Starts null and is written by the subclass's setViewModel.
     */
    protected LocationViewModel mViewModel;

    public abstract void setViewModel(LocationViewModel viewModel);

    /**
     * Arguments are positional with many TextView and View parameters, so a swap among them
     * compiles but binds the wrong views.
     */
    protected SearchFilterBinding(Object bindingComponent, View root, int localFieldCount
        , ActionBarBinding toolbar, LinearLayout filterLayout, RelativeLayout locationGroup
        , RelativeLayout categoryGroup, RelativeLayout containerFilterHeader, Spinner sortSpinner
        , TextView tvLocationSelected, TextView tvCategorySelected, TextView tvFilterHeader
        , TextView tvFilterCount, TextView tvSortLabel, TextView tvSortSelected
        , TextView tvResultCount, View locationSeparator, View categorySeparator
        , View sortSeparator, View headerSeparator) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.filterLayout = filterLayout;
        this.locationGroup = locationGroup;
        this.categoryGroup = categoryGroup;
        this.containerFilterHeader = containerFilterHeader;
        this.sortSpinner = sortSpinner;
        this.tvLocationSelected = tvLocationSelected;
        this.tvCategorySelected = tvCategorySelected;
        this.tvFilterHeader = tvFilterHeader;
        this.tvFilterCount = tvFilterCount;
        this.tvSortLabel = tvSortLabel;
        this.tvSortSelected = tvSortSelected;
        this.tvResultCount = tvResultCount;
        this.locationSeparator = locationSeparator;
        this.categorySeparator = categorySeparator;
        this.sortSeparator = sortSeparator;
        this.headerSeparator = headerSeparator;
    }

}
