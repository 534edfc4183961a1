/*
 * Declares the binding type for an expandable group row. It holds a ConstraintLayout, a title
 * TextView and a divider, plus three bindable values: a Category, an expanded flag and an
 * ExpandableType listener. Subclasses store these values through the abstract setters. The inflate
 * methods build the class mapped to item_expandable_group through inflateInternal.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.category.Category;
import com.melnotix.my.R;

import category.list.ExpandableType;

public abstract class ItemExpandableGroupBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView textView;
    public final View divider;
    protected Category mCategory;
    /**
     * A boxed Boolean, so null is a possible value besides true and false.
     */
    protected Boolean mExpanded;
    protected ExpandableType mListener;

    protected ItemExpandableGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout, TextView groupTitleText, View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        // The constructor parameter is groupTitleText, but it is stored as textView.
        this.textView = groupTitleText;
        this.divider = divider;
    }

    public static ItemExpandableGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemExpandableGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ((ItemExpandableGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_expandable_group, root, attachToRoot, bindingComponent));
    }

    public abstract void setCategory(Category category);

    public abstract void setListener(ExpandableType listener);

    /**
     * Takes a Boolean rather than a boolean, so callers may pass null.
     */
    public abstract void setExpanded(Boolean expanded);
}
