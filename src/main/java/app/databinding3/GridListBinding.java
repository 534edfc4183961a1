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
 * Abstract binding for the grid list layout. llTitleWithViewAll is the binding of an included layout, not a
 * plain view.
 */
public abstract class GridListBinding extends ViewDataBinding {

    @NonNull
    public final TextPairBinding llTitleWithViewAll;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * llTitleWithViewAll and recyclerView are final and set once here from what the subclass maps.
     */
    protected GridListBinding(Object bindingComponent, View root, int localFieldCount, TextPairBinding llTitleWithViewAll, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.llTitleWithViewAll = llTitleWithViewAll;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static GridListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the view joins root only if attachToRoot is true.
        return GridListBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object and is used by the
     * DataBinding Library to avoid compilation errors. Client application should use the methods
     * without DataBindingComponent parameter.
     */
    @Deprecated
    @NonNull
    public static GridListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.prop_landing_item_grid_list_with_title, root, attachToRoot, component);
    }

}
