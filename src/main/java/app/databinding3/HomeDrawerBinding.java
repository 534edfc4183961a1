/*
 * Holds final references to the eleven views and included bindings of the property landing layout.
 * The protected constructor sets them once, and callers then read them directly. The class
 * declares no variables and no inflate or bind helpers, so instances come only through a subclass.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

/**
 * Views of the property landing screen (activity_property_landing): the drawer root with its
 * included navigation drawer, the included action bar, the search card and the landing host
 * fragment. SearchLandingBinding fills them positionally, in this parameter order.
 */
public abstract class HomeDrawerBinding extends ViewDataBinding {

    /**
     * A binding object for the included action bar, not a View. The views inside it are reached
     * through its own fields.
     */
    public final ActionBarBinding actionBar;
    /**
     * A ConstraintLayout helper that lines up views against its edge and draws nothing itself.
     */
    public final Barrier barrierToolbar;
    public final ConstraintLayout cvSearch;
    public final DrawerLayout drawerLayout;
    public final AppCompatEditText etSearch;
    public final AppCompatImageView ivClearEdit;
    public final AppCompatImageView ivCloseSearch;
    public final AppCompatImageView ivSearchIcon;
    /**
     * Like actionBar, this is the binding of an included layout rather than a view.
     */
    public final NavigationDrawerBinding navDrawerContent;
    public final FragmentContainerView propertyLandingHostFragment;
    /**
     * Typed only as View, so a caller that needs a more specific type must cast.
     */
    public final View searchGroupView;

    protected HomeDrawerBinding(Object bindingComponent, View root, int localFieldCount
            , ActionBarBinding actionBar, Barrier barrierToolbar, ConstraintLayout cvSearch
            , DrawerLayout drawerLayout, AppCompatEditText etSearch, AppCompatImageView ivClearEdit
            , AppCompatImageView ivCloseSearch, AppCompatImageView ivSearchIcon
            , NavigationDrawerBinding navDrawerContent
            , FragmentContainerView propertyLandingHostFragment, View searchGroupView) {
        // localFieldCount goes to the base class. The references below are stored exactly as
        // passed, null included.
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.barrierToolbar = barrierToolbar;
        this.cvSearch = cvSearch;
        this.drawerLayout = drawerLayout;
        this.etSearch = etSearch;
        this.ivClearEdit = ivClearEdit;
        this.ivCloseSearch = ivCloseSearch;
        this.ivSearchIcon = ivSearchIcon;
        this.navDrawerContent = navDrawerContent;
        this.propertyLandingHostFragment = propertyLandingHostFragment;
        this.searchGroupView = searchGroupView;
    }
}
