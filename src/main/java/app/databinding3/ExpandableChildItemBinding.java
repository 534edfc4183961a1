/*
 * Abstract binding for the expandable child item layout. It holds the TagLayout view and a
 * Category variable and leaves setCategory to a subclass. The static inflate methods inflate
 * item_expandable_child and cast the result to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.category.Category;
import com.melnotix.my.R;

public abstract class ExpandableChildItemBinding extends ViewDataBinding {
    @NonNull
    public final com.melnotix.my.activities.TagLayout tagLayout;
    protected Category mCategory;

    protected ExpandableChildItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.melnotix.my.activities.TagLayout tagLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagLayout = tagLayout;
    }

    public abstract void setCategory(@Nullable Category category);

    /**
     * Returns mCategory, which is null until a setCategory implementation stores one.
     */
    @Nullable
    public Category getCategory() {
        return mCategory;
    }


    public static ExpandableChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the overload below takes one explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExpandableChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ExpandableChildItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_expandable_child, root, attachToRoot, bindingComponent);
    }

}
