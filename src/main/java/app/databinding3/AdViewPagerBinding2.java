/*
 * Abstract binding for R.layout.adview_pager. The constructor stores the four views a concrete
 * subclass hands it. The inflate() pair builds the layout through ViewDataBinding.inflateInternal
 * and casts the result to this type. Callers normally use the three-argument inflate(), which
 * supplies DataBindingUtil's default component; the four-argument one is marked deprecated but
 * does the actual inflation.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

import corebinding.ConnectionLostBinding2;

/**
 * Abstract binding for adview_pager: the root layout, a ConnectionLostBinding2 include, a progress
 * bar and a list.
 */
public abstract class AdViewPagerBinding2 extends ViewDataBinding {

    public final LinearLayout rootLayout;

    /**
     * This is the binding of an included layout rather than a view, so callers reach its views
     * through its own fields.
     */
    public final ConnectionLostBinding2 loadingBinding;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    protected AdViewPagerBinding2(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout,
                                 ConnectionLostBinding2 loadingBinding, ProgressBar progressBar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.loadingBinding = loadingBinding;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public static AdViewPagerBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                             boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdViewPagerBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // With attachToParent true the inflated root is added to viewGroup; with false, viewGroup
        // only supplies layout parameters.
        return (AdViewPagerBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.adview_pager, viewGroup,
                attachToParent, bindingComponent);
    }
}
