/*
 * Abstract binding for a section with a title, subtitle, "more" text and a RecyclerView inside a
 * ConstraintLayout, plus a Data variable. setData is left abstract for a subclass, and the value
 * is kept in the protected mData. inflate supplies the default binding component, and
 * inflateWithComponent inflates the section layout and casts the result to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.model.homepage.Data;
import com.melnotix.my.R;

public abstract class TitleAndListBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final RecyclerView itemList;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView moreView;

    protected Data mData;


    protected TitleAndListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clContainer, RecyclerView itemList, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView tvMore) {
        super(_bindingComponent, _root, _localFieldCount);

        // clContainer becomes container and tvMore becomes moreView; the other three keep their
        // parameter names.
        this.container = clContainer;
        this.itemList = itemList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.moreView = tvMore;
    }

        public abstract void setData(Data data);


    /**
     * container here is the parent for inflation, unrelated to the container field.
     */
    public static TitleAndListBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflateWithComponent(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleAndListBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container,
        boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the layout's binding is not a TitleAndListBinding.
        return (TitleAndListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_title_and_list_dynamic, container, attachToRoot,
                component);
    }
}
