/*
 * Declares the base binding for a single filter chip: four final view references and a DFilter
 * held for the concrete subclass. Callers set the filter through the abstract setFilter and read
 * it back with getFilter, and instances come from the two inflate overloads.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

import app.filter3.DFilter;

/**
 * Views of one filter chip (item_dynamic_filter): the chip container, its arrow, the count and
 * the title, and the DFilter variable that DynamicFilterBinding draws from.
 */
public abstract class DynamicFilterItemBinding extends ViewDataBinding {

    public final ConstraintLayout containerDFilterITem;
    public final AppCompatImageView arrowIcon;
    public final AppCompatTextView countText;
    public final AppCompatTextView titleText;

    /**
     * Protected so that a subclass's setFilter can store it; getFilter returns it as is, and it is
     * null while unset.
     */
    protected DFilter filter;

    protected DynamicFilterItemBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout containerDFilterITem, AppCompatImageView arrowIcon
            , AppCompatTextView countText, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.containerDFilterITem = containerDFilterITem;
        this.arrowIcon = arrowIcon;
        this.countText = countText;
        this.titleText = titleText;
    }

    public abstract void setFilter(DFilter filter);

    public DFilter getFilter() {
        return filter;
    }

    public static DynamicFilterItemBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DynamicFilterItemBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot, Object component) {
        // The return type is inferred from the method's declared type, so no cast is written; root
        // gives layout parameters and becomes the parent only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_dynamic_filter
                , root, attachToRoot, component);
    }
}
