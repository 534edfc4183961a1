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

/**
 * Holds every dashboard view that has an id, plus the three bound variables. The subclass fills
 * the view fields from the array that mapBindings builds.
 */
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
     * mActivity receives the click callbacks. mState supplies the avatar, the creation date and
     * the live-ad count.
     */
    protected MyDashboardActivity mActivity;
    protected DashboardPageQuery.Data mState;
    protected MyDashboardViewModel mViewModel;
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
    public final View vHelpClickArea;
    public final View vChatClickArea;
    public final View vChatSpace;
    public final View vHelpSpace;
    public final View vLineMyAd;
    public final View vMyAdClickArea;

    /**
     * Each setter in the subclass marks its dirty bit and requests a rebind.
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

    /**
     * The views are passed by position, and many share a type. Swapping two arguments still
     * compiles but binds the wrong view. The order must match the argument list in
     * MyDashboardBindingImpl.
     */
    protected MyDashboardBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, AppCompatImageView appCompatImageView7, ShimmerFrameLayout shimmerFrameLayout, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9, AppCompatTextView appCompatTextView10, AppCompatTextView appCompatTextView11, View view2, View view3, View view4, View view5, View view6, View view7, View view8) {
        // obj is the DataBindingComponent. i is the count of observed fields, which the subclass
        // passes as 0.
        super(obj, view, i);
        this.clDashboardContainer = constraintLayout;
        this.ivChat = appCompatImageView;
        this.ivChatArrow = appCompatImageView2;
        this.ivHelp = appCompatImageView3;
        this.ivHelpArrow = appCompatImageView4;
        this.ivMyAd = appCompatImageView5;
        this.ivMyAdArrow = appCompatImageView6;
        this.ivProfile = appCompatImageView7;
        this.shimmerMyDashboard = shimmerFrameLayout;
        this.swipeRefreshMyDashboard = swipeRefreshLayout;
        this.toolbar = toolbar2;
        this.toolbarTitle = appCompatTextView;
        this.tvAdCount = appCompatTextView2;
        this.tvChat = appCompatTextView3;
        this.tvChatCount = appCompatTextView4;
        this.tvEditProfile = appCompatTextView5;
        this.tvHelp = appCompatTextView6;
        this.tvMoreInformation = appCompatTextView7;
        this.tvMyAd = appCompatTextView8;
        this.tvUserCreatedAt = appCompatTextView9;
        this.tvUserEmail = appCompatTextView10;
        this.tvUserName = appCompatTextView11;
        this.vBackgroundDashboard = view2;
        this.vHelpClickArea = view3;
        this.vChatClickArea = view4;
        this.vChatSpace = view5;
        this.vHelpSpace = view6;
        this.vLineMyAd = view7;
        this.vMyAdClickArea = view8;
    }
}
