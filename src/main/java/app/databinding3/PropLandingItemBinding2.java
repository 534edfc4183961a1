/*
 * Gives typed access to a landing section's title-row binding and its RecyclerView. It inflates
 * that layout through the data binding library, which returns the concrete binding registered for
 * it.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

/**
 * A landing section with a title row and a horizontal list
 * (prop_landing_item_linear_list_with_title). The title row is the binding of the included
 * item_title_with_view_all; PropertyListBinding fills both.
 */
public abstract class PropLandingItemBinding2 extends ViewDataBinding {

    /**
     * Nested binding for the included title row; its own fields hold that row's views.
     */
    @NonNull
    public final TextPairBinding llTitleWithViewAll;

    @NonNull
    public final RecyclerView itemList;

    protected PropLandingItemBinding2(Object bindingComponent, View root, int localFieldCount
            , TextPairBinding llTitleWithViewAll, RecyclerView itemList) {
        super(bindingComponent, root, localFieldCount);
        this.llTitleWithViewAll = llTitleWithViewAll;
        this.itemList = itemList;
    }

    /**
     * Uses DataBindingUtil's default component, which stays null unless the app set one; otherwise
     * it behaves like the four-argument form.
     */
    @NonNull
    public static PropLandingItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PropLandingItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout parameters and the new view is
        // not added to it, so the caller must add it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.prop_landing_item_linear_list_with_title, root, attachToRoot, component);
    }
}
