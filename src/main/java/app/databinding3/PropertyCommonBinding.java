/*
 * Holds typed references to a shared property screen: an app bar and a coordinator, a keyword
 * search field with a reset icon, a loader, a list, tabs, a title, a toolbar divider and a
 * ViewPager2. The constructor stores each view once in a final public field, so callers reach the
 * views without id lookups. Both inflate methods end in the library's inflateInternal call with
 * the fragment layout resource; the short one fills in the default binding component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class PropertyCommonBinding extends ViewDataBinding {

    protected PropertyCommonBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBar
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
            , androidx.appcompat.widget.AppCompatEditText keywordSearchView
            , androidx.appcompat.widget.AppCompatImageView resetSearch
            , android.widget.ProgressBar loaderIndicator
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , com.google.android.material.tabs.TabLayout tabLayout
            , androidx.appcompat.widget.AppCompatTextView titleText
            , android.view.View toolbarDivider
            , androidx.viewpager2.widget.ViewPager2 viewpagerMainMenu
    ) {
        // Java requires the base call first, so the ten view fields are assigned only after the
        // base binding is set up.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.keywordSearchView = keywordSearchView;
        this.resetSearch = resetSearch;
        this.loaderIndicator = loaderIndicator;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.toolbarDivider = toolbarDivider;
        this.viewpagerMainMenu = viewpagerMainMenu;
    }

    public final com.google.android.material.appbar.AppBarLayout appBar;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    /**
     * An editable text view, so getText returns an Editable rather than a String.
     */
    public final androidx.appcompat.widget.AppCompatEditText keywordSearchView;

    public final androidx.appcompat.widget.AppCompatImageView resetSearch;

    public final android.widget.ProgressBar loaderIndicator;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final com.google.android.material.tabs.TabLayout tabLayout;

    public final androidx.appcompat.widget.AppCompatTextView titleText;

    public final android.view.View toolbarDivider;

    /**
     * A ViewPager2 shows no pages until it has an adapter, and this class does not link it to
     * tabLayout.
     */
    public final androidx.viewpager2.widget.ViewPager2 viewpagerMainMenu;

    public static PropertyCommonBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot) {
        // Shortcut that passes the default binding component to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PropertyCommonBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot, Object component) {
        // The component argument is passed on as given, and the result comes back already typed as
        // this binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_property_common
                , root, attachToRoot, component);
    }
}
