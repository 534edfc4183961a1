/*
 * Abstract binding for one home grid tile. It holds three view references plus two bindable
 * properties, a CategoriesGrid and the home view model, that a subclass writes through the
 * abstract setters. A static factory inflates R.layout.item_category, with a convenience overload
 * that fills in the default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.homepage.CategoriesGrid;
import com.melnotix.my.R;
import com.melnotix.my.dash.viewmodels.HomePageViewModel;

/**
 * Binding for R.layout.item_category: one home grid tile with an icon and a label, fed by a
 * CategoriesGrid and the home view model.
 */
public abstract class ItemCategoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @Bindable
    protected CategoriesGrid categoriesGrid;

    @Bindable
    protected HomePageViewModel viewModel;

    protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ImageView imageView, @NonNull RelativeLayout rootLayout,
        @NonNull TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    /**
     * Implemented by the concrete binding; the annotation permits null.
     */
    public abstract void setCategoriesGrid(@Nullable CategoriesGrid categoriesGrid);

    public abstract void setViewModel(@Nullable HomePageViewModel viewModel);

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The return type fixes the generic type of inflateInternal. attachToRoot decides whether
        // the tile is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_category, root, attachToRoot, bindingComponent);
    }
}
