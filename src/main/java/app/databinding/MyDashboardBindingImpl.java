/*
 * Binds the dashboard layout to a query result and routes taps to the activity. The setters record
 * dirty bits and request a rebind. executeBindings then takes a snapshot of those bits and clears
 * them, derives display strings from the state, installs the click listeners on the first pass and
 * finally runs the included shimmer binding. Each of the five ClickCallback instances carries a
 * source id, and onClick maps that id to one activity method. The pending-bindings check and
 * invalidateAll cover both this binding and the included one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.myads.DashboardPageQuery;
import app.dashboard.viewmodel.MyDashboardViewModel;
import app.resources2.AppConstants;
import com.melnotix.my.R;
import app.resources2.DrawableIds;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melnotix.core.utils.ViewExtensionsKt;
import com.melnotix.dashboard.activity.MyDashboardActivity;

import callback.ClickCallback;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MyDashboardBindingImpl extends MyDashboardBinding implements ClickCallback.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 9 hold the root, the tagged views
     * and the include, so the ids start at 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so work is reported as pending before invalidateAll narrows the flags to
     * 8.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;
    /**
     * Binding of the included placeholder layout (slot 9); invalidation, pending checks and
     * execution are all forwarded to it.
     */
    private final DashboardShimmerBinding mboundView1;
    /**
     * Each callback's number is the sourceId that onClick receives: 1 is profile, 2 edit profile,
     * 3 my ads, 4 chat and 5 help.
     */
    private final View.OnClickListener mCallback4 = new ClickCallback(this, 4);
    private final View.OnClickListener mCallback2 = new ClickCallback(this, 2);
    private final View.OnClickListener mCallback5 = new ClickCallback(this, 5);
    private final View.OnClickListener mCallback3 = new ClickCallback(this, 3);
    private final View.OnClickListener mCallback1 = new ClickCallback(this, 1);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.res.BR.state == variableId) {
            setState((DashboardPageQuery.Data) variable);
        }
        else if (app.res.BR.activity == variableId) {
            setActivity((MyDashboardActivity) variable);
        }
        else if (app.res.BR.viewModel == variableId) {
            setViewModel((MyDashboardViewModel) variable);
        }
        else {
            // Returning false tells the caller that the id is not a variable of this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // 31 slots: the root, the tagged views, the include at slot 9 and ids 10 to 30.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(31);
        sIncludes = includedLayouts;
        // The placeholder layout is included under parent slot 1, and its binding lands in slot 9.
        includedLayouts.setIncludes(1, new String[]{"shimmer_my_dashboard"}, new int[]{9}, new int[]{R.layout.shimmer_my_dashboard});
        SparseIntArray sparseIntArray = sViewsWithIds;
        sparseIntArray.put(R.id.toolbar, 10);
        sparseIntArray.put(R.id.toolbarTitle, 11);
        sparseIntArray.put(R.id.swipeRefreshMyDashboard, 12);
        sparseIntArray.put(R.id.clDashboardContainer, 13);
        sparseIntArray.put(R.id.tvUserName, 14);
        sparseIntArray.put(R.id.tvUserEmail, 15);
        sparseIntArray.put(R.id.vBackgroundDashboard, 16);
        sparseIntArray.put(R.id.ivMyAd, 17);
        sparseIntArray.put(R.id.tvMyAd, 18);
        sparseIntArray.put(R.id.ivMyAdArrow, 19);
        sparseIntArray.put(R.id.vLineMyAd, 20);
        sparseIntArray.put(R.id.ivChat, 21);
        sparseIntArray.put(R.id.tvChatCount, 22);
        sparseIntArray.put(R.id.tvChat, 23);
        sparseIntArray.put(R.id.ivChatArrow, 24);
        sparseIntArray.put(R.id.vChatSpace, 25);
        sparseIntArray.put(R.id.tvMoreInformation, 26);
        sparseIntArray.put(R.id.ivHelp, 27);
        sparseIntArray.put(R.id.tvHelp, 28);
        sparseIntArray.put(R.id.ivHelpArrow, 29);
        sparseIntArray.put(R.id.vHelpSpace, 30);
    }

    public MyDashboardBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 31, sIncludes, sViewsWithIds));
    }

    private MyDashboardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow MyDashboardBinding's parameter order. For example, slot 2 becomes
        // ivProfile, slot 1 becomes shimmerMyDashboard, and slots 5, 6 and 8 become the my-ad,
        // chat and help click areas.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[13], (AppCompatImageView) bindings[21], (AppCompatImageView) bindings[24], (AppCompatImageView) bindings[27], (AppCompatImageView) bindings[29], (AppCompatImageView) bindings[17], (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[2], (ShimmerFrameLayout) bindings[1], (SwipeRefreshLayout) bindings[12], (Toolbar) bindings[10], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[23], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[28], (AppCompatTextView) bindings[26], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[14], (View) bindings[16], (View) bindings[8], (View) bindings[6], (View) bindings[25], (View) bindings[30], (View) bindings[20], (View) bindings[5]);
        // Views found through their binding tags have those tags cleared once they are mapped;
        // setRootTag then tags the root with this binding.
        this.ivProfile.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (DashboardShimmerBinding) bindings[9];
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.mboundView1);
        this.shimmerMyDashboard.setTag(null);
        this.tvAdCount.setTag(null);
        this.tvEditProfile.setTag(null);
        this.tvUserCreatedAt.setTag(null);
        this.vHelpClickArea.setTag(null);
        this.vChatClickArea.setTag(null);
        this.vMyAdClickArea.setTag(null);
        setRootTag(view);
        // Sets flag 8, so the first executeBindings fills every view and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void setState(DashboardPageQuery.Data data) {
        this.mState = data;
        synchronized (this) {
            // Bit 1 makes the next executeBindings recompute the texts and the avatar.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(AppConstants.SIZE_SMALL);
        super.requestRebind();
    }

    @Override
    public void setActivity(MyDashboardActivity myDashboardActivity) {
        this.mActivity = myDashboardActivity;
        synchronized (this) {
            // Clicks read mActivity at the moment they fire, so a new activity takes effect at the
            // next tap.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(AppConstants.SIZE_LARGE);
        super.requestRebind();
    }

    @Override
    public void setViewModel(MyDashboardViewModel myDashboardViewModel) {
        // Only stored here: no dirty bit is set, no rebind is requested, and executeBindings does
        // not read it.
        this.mViewModel = myDashboardViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared under the lock, so a setter that runs during the pass
            // sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DashboardPageQuery.Data data = this.mState;
        String adCount = null;
        String avatarUrl = null;
        String createdTime = null;
        String name = null;
        String email = null;
        String unread = null;
        // Flag 1 is the state, flag 8 the initial full rebind.
        if ((dirtyFlags & 9) != 0) {
            DashboardPageQuery.GetUserDetails userDetails;
            DashboardPageQuery.GetCountLiveAds countLiveAds;
            // Any level of the query result may be null; a null link leaves the matching strings
            // null, and those nulls are passed to the text views.
            DashboardPageQuery.GetAllUnreadMessageCount unreadCount = data != null ? data.getAllUnreadMessageCount() : null;
            if (data != null) {
                userDetails = data.getUserDetails();
                countLiveAds = data.getCountLiveAds();
            } else {
                userDetails = null;
                countLiveAds = null;
            }
            DashboardPageQuery.Detail detail = userDetails != null ? userDetails.getDetail() : null;
            Integer count = countLiveAds != null ? countLiveAds.getCount() : null;
            if (detail != null) {
                avatarUrl = detail.getAvatarUrl();
                createdTime = detail.getCreatedTime();
                // Trimming removes the joining space when one part is empty; for example,
                // firstname "Sam" and lastname "" give "Sam " and then "Sam".
                name = (detail.getFirstname() + " " + detail.getLastname()).trim();
                email = detail.getEmail();
            }
            if (unreadCount != null && unreadCount.getUnreadCount() != null) {
                // Counts become decimal strings; for example, 3 becomes "3".
                unread = unreadCount.getUnreadCount().toString();
            }
            if (count != null) {
                adCount = count.toString();
            }
        }
        // Listeners are attached only on a full pass (bit 8); the callbacks are final fields, so
        // later passes need not reattach them.
        if ((dirtyFlags & 8) != 0) {
            this.ivProfile.setOnClickListener(this.mCallback1);
            this.tvEditProfile.setOnClickListener(this.mCallback2);
            this.vHelpClickArea.setOnClickListener(this.mCallback5);
            this.vChatClickArea.setOnClickListener(this.mCallback4);
            this.vMyAdClickArea.setOnClickListener(this.mCallback3);
        }
        // Runs on a state change or a full pass: flag 1 or flag 8 each passes the mask 9, while
        // flag 2 alone does not.
        if ((dirtyFlags & 9) != 0) {
            AppCompatImageView appCompatImageView = this.ivProfile;
            // The profile drawable is passed as the placeholder together with the avatar URL,
            // which may be null.
            ViewExtensionsKt.loadImageWithPlaceholder(appCompatImageView, avatarUrl, AppCompatResources.getDrawable(appCompatImageView.getContext(), DrawableIds.ic_dashboard_profile));
            TextViewBindingAdapter.setText(this.tvAdCount, adCount);
            TextViewBindingAdapter.setText(this.tvUserCreatedAt, createdTime);
            TextViewBindingAdapter.setText(this.tvUserName, name);
            TextViewBindingAdapter.setText(this.tvUserEmail, email);
            TextViewBindingAdapter.setText(this.tvChatCount, unread);
        }
        // Runs the included placeholder binding on every pass, even when this pass changed
        // nothing.
        ViewDataBinding.executeBindingsOn(this.mboundView1);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean hasActivity = false;
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId != 4) {
                        if (sourceId == 5) {
                            MyDashboardActivity activity = this.mActivity;
                            if (activity != null) {
                                hasActivity = true;
                            }
                            if (hasActivity) {
                                activity.onHelpClick();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    MyDashboardActivity activity = this.mActivity;
                    if (activity != null) {
                        hasActivity = true;
                    }
                    if (hasActivity) {
                        activity.onChatClick();
                        return;
                    }
                    return;
                }
                MyDashboardActivity activity = this.mActivity;
                if (activity != null) {
                    hasActivity = true;
                }
                if (hasActivity) {
                    activity.onMyAdClick();
                    return;
                }
                return;
            }
            MyDashboardActivity activity = this.mActivity;
            if (activity != null) {
                hasActivity = true;
            }
            if (hasActivity) {
                activity.onEditProfileClick();
                return;
            }
            return;
        }
        MyDashboardActivity activity = this.mActivity;
        if (activity != null) {
            hasActivity = true;
        }
        if (hasActivity) {
            activity.onProfileClick();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work in the included binding; this check happens outside the lock.
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 8, because a full pass already covers the single-variable
            // bits.
            this.mDirtyFlags = 8;
        }
        // Invalidates the included binding too, so its views are refreshed as well.
        this.mboundView1.invalidateAll();
        requestRebind();
    }
}
