/*
 * Abstract base that exposes twenty views and included bindings of a main screen as public final
 * fields. They include an app bar, a drawer, a search field, action buttons, a list, a refresh
 * layout and a fragment container. A subclass scans its layout and passes each found view or
 * nested binding to the constructor, which stores each one once; nothing here binds data. The
 * constructor's parameter order differs from both the field order and the assignment order, so a
 * subclass must follow the parameter list.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MainLayoutBinding extends ViewDataBinding  {

    public final AppBarLayout appBar;

    public final View divider;

    public final AppCompatEditText etSearch;

    public final FragmentContainerView fragmentContainer;

    public final FloatingActionButton fabAdd;

    public final FloatingActionButton fabFilter;

    public final FrameLayout flContainer;

    public final CoordinatorLayout coordinatorLayout;

    public final RecyclerView recyclerView;

    public final ConstraintLayout contentLayout;

    public final DrawerLayout drawerLayout;

    public final AppCompatImageView ivBack;

    public final AppCompatImageView ivSearch;

    public final AppCompatImageView ivClose;

    /**
     * The four include fields hold nested binding objects rather than views, each of the type
     * declared on its field.
     */
    public final InfoRowBinding2 includeLoading;

    public final MainContentBinding includeToolbar;

    public final NavigationDrawerBinding includeEmpty;

    public final ActionBarBinding includeNavigation;

    public final SwipeRefreshLayout swipeRefresh;

    public final View viewOverlay;

    /**
     * Three parameters are AppCompatImageView, two are FloatingActionButton, and divider and
     * viewOverlay are both View. Swapped arguments in a subclass therefore compile but put views
     * in the wrong fields.
     */
    protected MainLayoutBinding(Object bindingComponent, View root, int localFieldCount, MainContentBinding includeToolbar, ActionBarBinding includeNavigation, AppBarLayout appBar, CoordinatorLayout coordinatorLayout, ConstraintLayout contentLayout, DrawerLayout drawerLayout, AppCompatEditText etSearch, FloatingActionButton fabAdd, FloatingActionButton fabFilter, FragmentContainerView fragmentContainer, FrameLayout flContainer, AppCompatImageView ivBack, AppCompatImageView ivSearch, AppCompatImageView ivClose, NavigationDrawerBinding includeEmpty, RecyclerView recyclerView, View divider, SwipeRefreshLayout swipeRefresh, InfoRowBinding2 includeLoading, View viewOverlay) {
        // No null checks are made: whatever the subclass passes, null included, is stored as is.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.drawerLayout = drawerLayout;
        this.etSearch = etSearch;
        this.fabAdd = fabAdd;
        this.fabFilter = fabFilter;
        this.fragmentContainer = fragmentContainer;
        this.flContainer = flContainer;
        this.includeEmpty = includeEmpty;
        this.includeLoading = includeLoading;
        this.includeNavigation = includeNavigation;
        this.includeToolbar = includeToolbar;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivSearch = ivSearch;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.viewOverlay = viewOverlay;
    }
}
