/*
 * Typed view holder for an expandable landing section: a nested title-row binding, a RecyclerView,
 * and two views forming the view-more bar. The static inflate methods create the layout through
 * the data binding library. Nothing here reacts to taps; any listeners are set by whoever holds
 * the binding.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

/**
 * An expandable landing section (prop_landing_item_expand_grid_list): the included
 * item_title_with_view_all row, a grid list, and a "view more" bar that toggles the full list.
 */
public abstract class PropLandingItemExpandGridBinding extends ViewDataBinding {

    @NonNull
    public final TextPairBinding titleBinding;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed only as View, so only View methods apply to it without a cast.
     */
    @NonNull
    public final View viewMoreBackground;

    @NonNull
    public final AppCompatTextView viewAllText;

    protected PropLandingItemExpandGridBinding(Object bindingComponent, View root, int localFieldCount,
            TextPairBinding titleBinding, RecyclerView recyclerView, View viewMoreBackground,
            AppCompatTextView viewAllText) {
        super(bindingComponent, root, localFieldCount);
        this.titleBinding = titleBinding;
        this.recyclerView = recyclerView;
        this.viewMoreBackground = viewMoreBackground;
        this.viewAllText = viewAllText;
    }

    @NonNull
    public static PropLandingItemExpandGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which is null unless the app
        // registered one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PropLandingItemExpandGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding that the library maps to prop_landing_item_expand_grid_list.
        // attachToRoot decides whether the new view is added to root or root only supplies layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.prop_landing_item_expand_grid_list, root, attachToRoot, component);
    }
}
