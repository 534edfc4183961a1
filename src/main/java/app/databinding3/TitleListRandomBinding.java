/*
 * Declares the views of the item_title_and_list_random layout, a ConstraintLayout root with a
 * RecyclerView and learn-more, title and subtitle texts, and two variables, a Sections value and a
 * homepage Data item. The inflate methods create the concrete binding through inflateInternal;
 * subclasses implement setSections and setData and read the protected fields when executing
 * bindings.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.model.homepage.Data;
import com.melnotix.model.homepage.Sections;
import com.melnotix.my.R;

public abstract class TitleListRandomBinding extends ViewDataBinding {

    protected Sections sections;

    protected Data data;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView learnMoreText;

    @NonNull
    public final AppCompatTextView sectionTitle;

    @NonNull
    public final AppCompatTextView subTitle;

    /**
     * Parameter order must match the slot order the subclass passes: root, list, then the
     * learn-more, title and subtitle texts.
     */
    protected TitleListRandomBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, RecyclerView recyclerView, AppCompatTextView learnMoreText, AppCompatTextView sectionTitle, AppCompatTextView subTitle) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.learnMoreText = learnMoreText;
        this.sectionTitle = sectionTitle;
        this.subTitle = subTitle;
    }

    @NonNull
    public static TitleListRandomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return TitleListRandomBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object and is used by the
     * DataBinding Library to avoid compilation errors. Client application should use the methods
     * without DataBindingComponent parameter.
     */
    @Deprecated
    @NonNull
    public static TitleListRandomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which concrete binding inflateInternal creates and casts to this
        // type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_title_and_list_random, root, attachToRoot, component);
    }

    public abstract void setSections(@Nullable Sections sections);

    public abstract void setData(@Nullable Data data);

}
