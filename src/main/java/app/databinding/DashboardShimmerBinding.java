package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the dashboard shimmer placeholder. They mirror MyDashboardBinding's views, except that
 * ivProfile is a plain View and vBackgroundMoreInfo is added.
 */
public abstract class DashboardShimmerBinding extends ViewDataBinding {
    public final AppCompatImageView ivChat;
    public final AppCompatImageView ivChatArrow;
    public final AppCompatImageView ivHelp;
    public final AppCompatImageView ivHelpArrow;
    public final AppCompatImageView ivMyAd;
    public final AppCompatImageView ivMyAdArrow;
    /**
     * ivProfile is typed as View here, not AppCompatImageView as in MyDashboardBinding. ImageView
     * calls need a cast.
     */
    public final View ivProfile;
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
    public final View vBackgroundMoreInfo;
    public final View vChatSpace;
    public final View vHelpSpace;
    public final View vLineMyAd;

    /**
     * The views are passed by position, and many share a type, so a swapped argument compiles
     * without error. ProfileDashboardBinding must pass its slots in exactly this order.
     */
    protected DashboardShimmerBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, View view2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9, AppCompatTextView appCompatTextView10, View view3, View view4, View view5, View view6, View view7) {
        super(obj, view, i);
        this.ivChat = appCompatImageView;
        this.ivChatArrow = appCompatImageView2;
        this.ivHelp = appCompatImageView3;
        this.ivHelpArrow = appCompatImageView4;
        this.ivMyAd = appCompatImageView5;
        this.ivMyAdArrow = appCompatImageView6;
        this.ivProfile = view2;
        this.tvAdCount = appCompatTextView;
        this.tvChat = appCompatTextView2;
        this.tvChatCount = appCompatTextView3;
        this.tvEditProfile = appCompatTextView4;
        this.tvHelp = appCompatTextView5;
        this.tvMoreInformation = appCompatTextView6;
        this.tvMyAd = appCompatTextView7;
        this.tvUserCreatedAt = appCompatTextView8;
        this.tvUserEmail = appCompatTextView9;
        this.tvUserName = appCompatTextView10;
        this.vBackgroundDashboard = view3;
        this.vBackgroundMoreInfo = view4;
        this.vChatSpace = view5;
        this.vHelpSpace = view6;
        this.vLineMyAd = view7;
    }
}
