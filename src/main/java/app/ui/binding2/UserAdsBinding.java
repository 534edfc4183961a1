/*
 * Holds the views of the user-ads screen: a toolbar and its title, a radio group with published
 * and sold buttons, two recycler views, a swipe-refresh container, a shimmer container, an
 * empty-state text, and the included connection-lost binding. The subclass supplies all eleven
 * through the constructor. Nothing is bound to data, so switching lists or showing the empty text
 * is left to code using these fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import corebinding.ConnectionLostBinding2;

public abstract class UserAdsBinding extends ViewDataBinding {
    /**
     * This is a nested binding for an included layout, not a view; the subclass registers it as
     * observed field 0, so a whole change in it marks this binding dirty.
     */
    public final ConnectionLostBinding2 connectionLost;
    @NonNull
    public final RadioButton rbPublished;
    @NonNull
    public final RadioButton rbSold;
    @NonNull
    public final RadioGroup rgUserAds;
    @NonNull
    public final RecyclerView rvSoldAds;
    @NonNull
    public final RecyclerView rvUserAds;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView toolbarTitle;
    @NonNull
    public final AppCompatTextView tvEmpty;

    protected UserAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConnectionLostBinding2 connectionLost, RadioButton rbPublished, RadioButton rbSold,
            RadioGroup rgUserAds, RecyclerView rvSoldAds, RecyclerView rvUserAds,
            ShimmerFrameLayout shimmerLayout, SwipeRefreshLayout swipeRefresh, Toolbar toolbar,
            AppCompatTextView toolbarTitle, AppCompatTextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectionLost = connectionLost;
        this.rbPublished = rbPublished;
        this.rbSold = rbSold;
        this.rgUserAds = rgUserAds;
        this.rvSoldAds = rvSoldAds;
        this.rvUserAds = rvUserAds;
        this.shimmerLayout = shimmerLayout;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvEmpty = tvEmpty;
    }
}
