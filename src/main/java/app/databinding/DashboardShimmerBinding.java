/*
 * Declares typed, final references to the views of a dashboard placeholder layout: image views,
 * text views and plain views for the profile, ads, chat and help rows. A subclass looks the views
 * up and passes them to the constructor, which stores each one once; no variables or observable
 * fields are declared here. MyDashboardBindingImpl keeps one instance for its included shimmer
 * layout and runs its bindings after its own.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DashboardShimmerBinding extends ViewDataBinding {
    public final AppCompatImageView ivChat;
    public final AppCompatImageView ivChatArrow;
    public final AppCompatImageView ivHelp;
    public final AppCompatImageView ivHelpArrow;
    public final AppCompatImageView ivMyAd;
    public final AppCompatImageView ivMyAdArrow;
    /**
     * Typed as a plain View, unlike the AppCompatImageView field of the same name in
     * MyDashboardBinding, so image calls on it need a cast.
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
    /**
     * Present only in this layout; MyDashboardBinding has no field of this name.
     */
    public final View vBackgroundMoreInfo;
    public final View vChatSpace;
    public final View vHelpSpace;
    public final View vLineMyAd;

    /**
     * Subclasses must pass the views in exactly this parameter order, because the arguments are
     * matched by position. The fields are final, so these references cannot change after
     * construction.
     */
    protected DashboardShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivChat, AppCompatImageView ivChatArrow, AppCompatImageView ivHelp, AppCompatImageView ivHelpArrow, AppCompatImageView ivMyAd, AppCompatImageView ivMyAdArrow, View ivProfile, AppCompatTextView tvAdCount, AppCompatTextView tvChat, AppCompatTextView tvChatCount, AppCompatTextView tvEditProfile, AppCompatTextView tvHelp, AppCompatTextView tvMoreInformation, AppCompatTextView tvMyAd, AppCompatTextView tvUserCreatedAt, AppCompatTextView tvUserEmail, AppCompatTextView tvUserName, View vBackgroundDashboard, View vBackgroundMoreInfo, View vChatSpace, View vHelpSpace, View vLineMyAd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChat = ivChat;
        this.ivChatArrow = ivChatArrow;
        this.ivHelp = ivHelp;
        this.ivHelpArrow = ivHelpArrow;
        this.ivMyAd = ivMyAd;
        this.ivMyAdArrow = ivMyAdArrow;
        this.ivProfile = ivProfile;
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
        this.vBackgroundMoreInfo = vBackgroundMoreInfo;
        this.vChatSpace = vChatSpace;
        this.vHelpSpace = vHelpSpace;
        this.vLineMyAd = vLineMyAd;
    }
}
