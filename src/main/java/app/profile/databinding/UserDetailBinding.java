/*
 * Binds the user-detail screen to a UserDetailFragment. It maps 20 views into the
 * FragmentUserDetailBinding fields and attaches six click callbacks that forward to fragment
 * methods. The fragment is the only variable. Setting it marks bit 1 and requests a rebind, but
 * executeBindings() acts only on the full-rebind bit 2 from invalidateAll(). So the listeners are
 * attached once, and the fragment is read when each click arrives.
 */
package app.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.res.BR;
import com.melnotix.my.R;
import callback.ClickCallback;
import com.melnotix.profile.view.fragment.UserDetailFragment;

public class UserDetailBinding extends FragmentUserDetailBinding implements ClickCallback.Listener {
    private final ConstraintLayout rootLayout;
    /**
     * Six handlers with source ids 1 to 6; each routes a click into onClick() with its id.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // Bits: 1 fragment, 2 full rebind
    private long mDirtyFlags;

    public UserDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 20 views in all. Indices 7 to 19 come from the id table in the static block, and 0 to 6
        // are the root and the six clickable views whose tags the constructor clears.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private UserDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FragmentUserDetailBinding's parameter order. For example, bindings[1]
        // becomes ivProfile and bindings[2] becomes tvPhone, matching the tags cleared below.
        super(bindingComponent, root, 0, (CardView)bindings[11], (Guideline)bindings[13], (AppCompatImageView)bindings[14], (AppCompatImageView)bindings[19], (AppCompatImageView)bindings[15], (AppCompatImageView)bindings[18], (AppCompatImageView)bindings[17], (ImageView)bindings[1], (Toolbar)bindings[7], (TextView)bindings[8], (TextView)bindings[6], (TextView)bindings[10], (TextView)bindings[16], (TextView)bindings[5], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[2], (View)bindings[12], (View)bindings[9]);
        // This is set after super() because the field has no initializer. invalidateAll() then
        // narrows it to bit 2.
        this.mDirtyFlags = -1L;
        this.ivProfile.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.tvCallLabel.setTag(null);
        this.tvLocation.setTag(null);
        this.tvGender.setTag(null);
        this.tvCallNumber.setTag(null);
        this.tvPhone.setTag(null);
        // Tags the root view with this binding so the binding can be found from that view.
        this.setRootTag(root);
        // ivProfile takes id 1. tvPhone, tvCallNumber, tvGender, tvLocation and tvCallLabel take
        // ids 2 to 6, all handled by openEditProfile.
        this.mCallback6 = new ClickCallback(this, 6);
        this.mCallback4 = new ClickCallback(this, 4);
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback5 = new ClickCallback(this, 5);
        this.mCallback3 = new ClickCallback(this, 3);
        this.mCallback2 = new ClickCallback(this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the fragment id is accepted. Any other id returns false and leaves state untouched,
        // and a value that is not a UserDetailFragment fails the cast.
        boolean variableSet = true;
        if (app.res.BR.fragment == variableId) {
            setFragment((UserDetailFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (local field count 0), so nothing here can trigger a
        // rebind.
        return false;
    }

    @Override
    public void setFragment(UserDetailFragment fragment) {
        // Bit 1 is never tested in executeBindings(), because onClick reads the fragment at click
        // time.
        this.fragment = fragment;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        UserDetailFragment fragment;
        // Each case re-reads the fragment, so a fragment set after the listeners were attached
        // still gets the click. A null fragment drops it.
        switch(sourceId) {
            case 1:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.onProfilePictureClick();
                }
                break;
            case 2:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.openEditProfile();
                }
                break;
            case 3:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.openEditProfile();
                }
                break;
            case 4:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.openEditProfile();
                }
                break;
            case 5:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.openEditProfile();
                }
                break;
            case 6:
                fragment = this.fragment;
                if (fragment != null) {
                    fragment.openEditProfile();
                }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the same lock as the setters keeps a bit set during this call
        // from being lost. Bits set afterwards stay for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Only a full rebind attaches the listeners. For example, the constructor's flags -1
        // become 2 through invalidateAll(), so the first pass attaches all six. A later
        // setFragment() leaves flags 1, and 1 & 2 is 0, so nothing is attached again.
        if ((dirtyFlags & 2L) != 0L) {
            this.ivProfile.setOnClickListener(this.mCallback1);
            this.tvCallLabel.setOnClickListener(this.mCallback6);
            this.tvLocation.setOnClickListener(this.mCallback5);
            this.tvGender.setOnClickListener(this.mCallback4);
            this.tvCallNumber.setOnClickListener(this.mCallback3);
            this.tvPhone.setOnClickListener(this.mCallback2);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, so a pending setFragment() reports work even though
        // executeBindings() will change no view.
        synchronized(this) {
            long dirtyFlags;
            dirtyFlags = this.mDirtyFlags;

            boolean allFlagsSet = false;
            if ((dirtyFlags != 0L)) {
                allFlagsSet = true;
            }
            return allFlagsSet;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces pending bits with the full-rebind bit 2, which redoes everything
            // executeBindings() does.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    static {
        sIncludes = null;
        // Maps layout ids to bindings indices 7 to 19, for views that are located by id and get no
        // click handler.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.toolbarTitle, 8);
        sViewsWithIds.put(R.id.vTopBanner, 9);
        sViewsWithIds.put(R.id.tvDate, 10);
        sViewsWithIds.put(R.id.cvDetailsContainer, 11);
        sViewsWithIds.put(R.id.vOverallMargin, 12);
        sViewsWithIds.put(R.id.guidelineStart, 13);
        sViewsWithIds.put(R.id.ivCall, 14);
        sViewsWithIds.put(R.id.ivEmail, 15);
        sViewsWithIds.put(R.id.tvEmail, 16);
        sViewsWithIds.put(R.id.ivLocation, 17);
        sViewsWithIds.put(R.id.ivGender, 18);
        sViewsWithIds.put(R.id.ivDOB, 19);
    }
}
