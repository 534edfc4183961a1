/*
 * Declares the dashboard screen's binding contract. It holds public final references to the
 * toolbar, swipe-refresh container, shimmer placeholder, and the profile, ad, chat and help views,
 * plus three bound variables: the query result data, the activity that handles clicks and a view
 * model. The setters are abstract; MyDashboardBindingImpl stores each value and decides which ones
 * trigger a rebind. The getters return whatever was last stored, which is null before any setter
 * has run.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melnotix.dashboard.activity.MyDashboardActivity;

import app.ads.myads.DashboardPageQuery;
import app.dashboard.viewmodel.MyDashboardViewModel;

public abstract class MyDashboardBinding extends ViewDataBinding {
    public final ConstraintLayout clDashboardContainer;
    public final AppCompatImageView ivChat;
    public final AppCompatImageView ivChatArrow;
    public final AppCompatImageView ivHelp;
    public final AppCompatImageView ivHelpArrow;
    public final AppCompatImageView ivMyAd;
    public final AppCompatImageView ivMyAdArrow;
    public final AppCompatImageView ivProfile;
    /**
     * Receives the click callbacks in MyDashboardBindingImpl.onClick; while this is null, taps on
     * the bound views do nothing.
     */
    protected MyDashboardActivity mActivity;
    /**
     * Source of the user details, live ad count and unread message count shown by executeBindings;
     * a null value leaves every derived string null.
     */
    protected DashboardPageQuery.Data mState;
    /**
     * The implementation stores this without setting a dirty bit, so setting it alone does not
     * trigger a rebind.
     */
    protected MyDashboardViewModel mViewModel;
    /**
     * Placeholder container; its content comes from the included layout, which is bound separately
     * as a DashboardShimmerBinding.
     */
    public final ShimmerFrameLayout shimmerMyDashboard;
    public final SwipeRefreshLayout swipeRefreshMyDashboard;
    public final Toolbar toolbar;
    public final AppCompatTextView toolbarTitle;
    public final AppCompatTextView tvAdCount;
    public final AppCompatTextView tvChat;
    public final AppCompatTextView tvChatCount;
    public final AppCompatTextView tvEditProfile;
    public final AppCompatTextView tvHelp;
    public final AppCompatTextView tvMoreInformation;
    public final AppCompatTextView tvMyAd;
    public final AppCompatTextView tvUserCreatedAt;
    public final AppCompatTextView tvUserEmail;
    public final AppCompatTextView tvUserName;
    public final View vBackgroundDashboard;
    /**
     * Together with vChatClickArea and vMyAdClickArea, this receives a click listener on the first
     * full binding pass.
     */
    public final View vHelpClickArea;
    public final View vChatClickArea;
    public final View vChatSpace;
    public final View vHelpSpace;
    public final View vLineMyAd;
    public final View vMyAdClickArea;

    /**
     * The shown implementation stores the value, marks bit 1 dirty and requests a rebind.
     */
    public abstract void setState(DashboardPageQuery.Data data);

    public abstract void setActivity(MyDashboardActivity myDashboardActivity);

    public abstract void setViewModel(MyDashboardViewModel myDashboardViewModel);

    public DashboardPageQuery.Data getState() {
        return this.mState;
    }

    public MyDashboardActivity getActivity() {
        return this.mActivity;
    }

    public MyDashboardViewModel getViewModel() {
        return this.mViewModel;
    }

    protected MyDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clDashboardContainer, AppCompatImageView ivChat, AppCompatImageView ivChatArrow, AppCompatImageView ivHelp, AppCompatImageView ivHelpArrow, AppCompatImageView ivMyAd, AppCompatImageView ivMyAdArrow, AppCompatImageView ivProfile, ShimmerFrameLayout shimmerMyDashboard, SwipeRefreshLayout swipeRefreshMyDashboard, Toolbar toolbar, AppCompatTextView toolbarTitle, AppCompatTextView tvAdCount, AppCompatTextView tvChat, AppCompatTextView tvChatCount, AppCompatTextView tvEditProfile, AppCompatTextView tvHelp, AppCompatTextView tvMoreInformation, AppCompatTextView tvMyAd, AppCompatTextView tvUserCreatedAt, AppCompatTextView tvUserEmail, AppCompatTextView tvUserName, View vBackgroundDashboard, View vHelpClickArea, View vChatClickArea, View vChatSpace, View vHelpSpace, View vLineMyAd, View vMyAdClickArea) {
        // _bindingComponent is the DataBindingComponent. _localFieldCount is the count of observed
        // fields, which the subclass passes as 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.clDashboardContainer = clDashboardContainer;
        this.ivChat = ivChat;
        this.ivChatArrow = ivChatArrow;
        this.ivHelp = ivHelp;
        this.ivHelpArrow = ivHelpArrow;
        this.ivMyAd = ivMyAd;
        this.ivMyAdArrow = ivMyAdArrow;
        this.ivProfile = ivProfile;
        this.shimmerMyDashboard = shimmerMyDashboard;
        this.swipeRefreshMyDashboard = swipeRefreshMyDashboard;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvAdCount = tvAdCount;
        this.tvChat = tvChat;
        this.tvChatCount = tvChatCount;
        this.tvEditProfile = tvEditProfile;
        this.tvHelp = tvHelp;
        this.tvMoreInformation = tvMoreInformation;
        this.tvMyAd = tvMyAd;
        this.tvUserCreatedAt = tvUserCreatedAt;
        this.tvUserEmail = tvUserEmail;
        this.tvUserName = tvUserName;
        this.vBackgroundDashboard = vBackgroundDashboard;
        this.vHelpClickArea = vHelpClickArea;
        this.vChatClickArea = vChatClickArea;
        this.vChatSpace = vChatSpace;
        this.vHelpSpace = vHelpSpace;
        this.vLineMyAd = vLineMyAd;
        this.vMyAdClickArea = vMyAdClickArea;
    }
}
