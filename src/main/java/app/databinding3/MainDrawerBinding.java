/*
 * Abstract binding for the main screen's drawer layout. The toolbar and navigation includes are
 * exposed as nested bindings. The search field, fragment container, ad slot, filter and sort
 * controls, progress bar, list and overlay view are public final fields. A HomePageViewModel slot
 * is left for the subclass to bind. The constructor only stores what it is given, so each field
 * holds whatever view the subclass found for it.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.dash.viewmodels.HomePageViewModel;

public abstract class MainDrawerBinding extends ViewDataBinding {
    /**
     * Nested binding for an included layout; the views inside that include are reached through
     * this binding, not through fields here.
     */
    public final ActionBarBinding toolbarBinding;
    public final ConstraintLayout contentContainer;
    public final DrawerLayout drawerLayout;

    public final AppCompatEditText searchInput;
    public final FragmentContainerView fragmentContainer;

    public final FrameLayout adContainer;
    public final Group filterGroup;
    public final AppCompatImageView filterIcon;
    public final AppCompatImageView sortIcon;
    public final AppCompatImageView closeIcon;


    /**
     * Also a nested include binding. LogoutNavigationBinding extends NavigationDrawerBinding, so
     * an instance of that class can fill this field.
     */
    public final NavigationDrawerBinding navigationInclude;
    public final ProgressBar progressBar;
    public final ConstraintLayout bottomContainer;
    public final RecyclerView recyclerView;
    public final View overlayView;

    /**
     * Protected, so the concrete subclass can read it while binding; callers set it through
     * setViewModel.
     */
    protected HomePageViewModel mViewModel;

    /**
     * Each argument is stored in the field of the same position, so a subclass must pass every
     * view in its matching slot. _localFieldCount goes to ViewDataBinding as the count of observed
     * local fields.
     */
    protected MainDrawerBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ActionBarBinding toolbarBinding,
            ConstraintLayout contentContainer,
            DrawerLayout drawerLayout,
            AppCompatEditText searchInput,
            FragmentContainerView fragmentContainer,
            FrameLayout adContainer,
            Group filterGroup,
            AppCompatImageView filterIcon,
            AppCompatImageView sortIcon,
            AppCompatImageView closeIcon,
            NavigationDrawerBinding navigationInclude,
            ProgressBar progressBar,
            ConstraintLayout bottomContainer,
            RecyclerView recyclerView,
            View overlayView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbarBinding;
        this.contentContainer = contentContainer;
        this.drawerLayout = drawerLayout;
        this.searchInput = searchInput;
        this.fragmentContainer = fragmentContainer;
        this.adContainer = adContainer;
        this.filterGroup = filterGroup;
        this.filterIcon = filterIcon;
        this.sortIcon = sortIcon;
        this.closeIcon = closeIcon;
        this.navigationInclude = navigationInclude;
        this.progressBar = progressBar;
        this.bottomContainer = bottomContainer;
        this.recyclerView = recyclerView;
        this.overlayView = overlayView;
    }

    /**
     * Abstract, so the view model is bound by the concrete subclass, which has the mViewModel
     * field above available to it.
     */
    public abstract void setViewModel(HomePageViewModel viewModel);
}
