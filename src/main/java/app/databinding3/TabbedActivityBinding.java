/*
 * Holds the views of a tabbed screen with a collapsing app bar: toolbar, header, title and
 * subtitle texts, tab layout and ViewPager, plus a shimmer placeholder and a content group. Five
 * included layouts are held as their own binding objects, together with the included toolbar
 * binding. It has no inflate methods and no bound variables; a subclass constructor supplies every
 * view, and each field is final once set.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedActivityBinding extends ViewDataBinding {
    /**
     * Nested binding of the included action bar layout; its views are reached through this object.
     */
    @NonNull
    public final ActionBarBinding toolbarInclude;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final View headerView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * includeFirst to includeFifth are bindings of included layouts of different types, each
     * exposing its own views.
     */
    @NonNull
    public final EmptySellingBinding includeFirst;

    @NonNull
    public final ItemSummaryBinding includeSecond;

    @NonNull
    public final HomeLayoutBinding includeThird;

    @NonNull
    public final SellerInfoBinding includeFourth;

    @NonNull
    public final ProfileListingBinding includeFifth;

    /**
     * A ConstraintLayout Group sets the visibility of all views it references, so one call can
     * show or hide them together.
     */
    @NonNull
    public final Group contentGroup;

    /**
     * ShimmerFrameLayout animates a shimmer over its children while its shimmer is started.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final ViewPager viewPager;

    protected TabbedActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ActionBarBinding toolbarInclude, @NonNull AppBarLayout appBarLayout,
        @NonNull View headerView, @NonNull AppCompatTextView titleText,
        @NonNull CoordinatorLayout coordinatorLayout, @NonNull EmptySellingBinding includeFirst,
        @NonNull ItemSummaryBinding includeSecond, @NonNull HomeLayoutBinding includeThird,
        @NonNull SellerInfoBinding includeFourth, @NonNull ProfileListingBinding includeFifth,
        @NonNull Group contentGroup, @NonNull ShimmerFrameLayout shimmerLayout,
        @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
        @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppCompatTextView subtitleText,
        @NonNull ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarInclude = toolbarInclude;
        this.appBarLayout = appBarLayout;
        this.headerView = headerView;
        this.titleText = titleText;
        this.coordinatorLayout = coordinatorLayout;
        this.includeFirst = includeFirst;
        this.includeSecond = includeSecond;
        this.includeThird = includeThird;
        this.includeFourth = includeFourth;
        this.includeFifth = includeFifth;
        this.contentGroup = contentGroup;
        this.shimmerLayout = shimmerLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
    }
}
