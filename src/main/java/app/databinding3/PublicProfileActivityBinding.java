/*
 * Binds a profile screen with a root ConstraintLayout. The root includes an action bar and an
 * error page, a ShimmerFrameLayout holds a shimmer placeholder, a CoordinatorLayout holds an empty
 * view, and an inner ConstraintLayout holds three more includes. Alongside these sit an app bar, a
 * collapsing toolbar, tabs, a ViewPager and a send-message area. No variables are bound, so
 * dirtyFlags is the only state and each change handler writes its own bit into it.
 * executeBindings, hasPendingBindings and invalidateAll each walk all seven contained bindings, so
 * one call cascades into every include.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melnotix.my.R;

public class PublicProfileActivityBinding extends TabbedActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    // One bit per observed included binding; 64 requests a full rebind
    private long dirtyFlags = -1;

    private final ConstraintLayout rootLayout;
    private final ProfileBinding shimmerPrivateProfile;
    private final ConstraintLayout publicProfileLayout;

    static {
        // There are 20 slots: 0 is the root, 1 the ShimmerFrameLayout, 2 the CoordinatorLayout, 3
        // the inner ConstraintLayout, 4 to 10 the include bindings, and 11 to 19 the views listed
        // in viewsWithIds.
        includes = new ViewDataBinding.IncludedLayouts(20);
        // Each call names the parent view index, the include tags and the slots their bindings
        // fill; for example, index 3, the inner ConstraintLayout, receives slots 7, 8 and 9.
        includes.setIncludes(0, new String[]{"actionbar", "profile_error_page"},
                new int[]{4, 5},
                new int[]{R.layout.actionbar,
                        R.layout.profile_error_page});
        includes.setIncludes(1, new String[]{"shimmer_private_profile"},
                new int[]{6},
                new int[]{R.layout.shimmer_private_profile});
        includes.setIncludes(2, new String[]{"profile_empty_view"},
                new int[]{10},
                new int[]{R.layout.profile_empty_view});
        includes.setIncludes(3, new String[]{"public_profile_header", "public_profile_user_info", "public_pro_profile_user_info"},
                new int[]{7, 8, 9},
                new int[]{R.layout.public_profile_header, R.layout.public_profile_user_info, R.layout.public_pro_profile_user_info});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.appbar, 11);
        viewsWithIds.put(R.id.toolbar_layout, 12);
        viewsWithIds.put(R.id.toolbar, 13);
        viewsWithIds.put(R.id.tabs, 14);
        viewsWithIds.put(R.id.viewpager, 15);
        viewsWithIds.put(R.id.bottomView, 16);
        viewsWithIds.put(R.id.tvSendMessage, 17);
        viewsWithIds.put(R.id.btnSendMessage, 18);
        viewsWithIds.put(R.id.sendMessageGroup, 19);
    }

    public PublicProfileActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, viewsWithIds));
    }
    private PublicProfileActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 matches cases 0 to 5 in onFieldChange. The ProfileBinding in slot 6 has no case
        // there.
        super(bindingComponent, root, 6
                , (ActionBarBinding) bindings[4]
                , (AppBarLayout) bindings[11]
                , (View) bindings[16]
                , (AppCompatTextView) bindings[18]
                , (CoordinatorLayout) bindings[2]
                , (EmptySellingBinding) bindings[10]
                , (ItemSummaryBinding) bindings[5]
                , (HomeLayoutBinding) bindings[9]
                , (SellerInfoBinding) bindings[7]
                , (ProfileListingBinding) bindings[8]
                , (Group) bindings[19]
                , (ShimmerFrameLayout) bindings[1]
                , (TabLayout) bindings[14]
                , (Toolbar) bindings[13]
                , (CollapsingToolbarLayout) bindings[12]
                , (AppCompatTextView) bindings[17]
                , (ViewPager) bindings[15]
        );
        // Containers are registered only after super has assigned the inherited include fields.
        // Each one then routes its rebind requests through this binding.
        this.setContainedBinding(this.toolbarInclude);
        this.coordinatorLayout.setTag(null);
        this.setContainedBinding(this.includeFirst);
        this.setContainedBinding(this.includeSecond);
        // The superclass does not expose the root, the shimmer include or the inner
        // ConstraintLayout, so they are kept in private fields. The shimmer binding is still made
        // contained so it takes part in every pass.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shimmerPrivateProfile = (ProfileBinding) bindings[6];
        this.setContainedBinding(this.shimmerPrivateProfile);
        this.publicProfileLayout = (ConstraintLayout) bindings[3];
        this.publicProfileLayout.setTag(null);
        this.setContainedBinding(this.includeThird);
        this.setContainedBinding(this.includeFourth);
        this.setContainedBinding(this.includeFifth);
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        // invalidateAll runs last because it calls into every include, including
        // shimmerPrivateProfile, which is only assigned a few lines above.
        invalidateAll();
    }



    /**
     * Each handler accepts only whole-object changes (BR._all) and ORs in the bit for its local
     * field id, here 8 for id 3. Any other field id returns false and leaves the flags alone.
     */
    private boolean onChangeActionBar(ActionBarBinding ActionBar, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileEmptyView(EmptySellingBinding ProfileEmptyView, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileErrorPage(ItemSummaryBinding ProfileErrorPage, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePublicProfileHeader(HomeLayoutBinding PublicProfileHeader, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePublicProfileUserInfo(SellerInfoBinding PublicProfileUserInfo, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePublicProProfileUserInfo(ProfileListingBinding PublicProProfileUserInfo, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }




    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The cases are not in numeric order, but each id maps to bit 1 << id: 0→1, 1→2, 2→4, 3→8,
     * 4→16, 5→32. An id with no case returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean  result = false;
        switch (localFieldId) {
            case 0 :
                {
                    result = onChangePublicProProfileUserInfo((ProfileListingBinding) object, fieldId);
                    break;
                }
            case 3 :
                {
                    result = onChangeActionBar((ActionBarBinding) object, fieldId);
                    break;
                }
            case 1 :
                {
                    result = onChangeProfileErrorPage((ItemSummaryBinding) object, fieldId);
                    break;
                }
            case 2 :
                {
                    result = onChangePublicProfileHeader((HomeLayoutBinding) object, fieldId);
                    break;
                }
            case 5 :
                {
                    result = onChangePublicProfileUserInfo((SellerInfoBinding) object, fieldId);
                    break;
                }
            case 4 :
                {
                    result = onChangeProfileEmptyView((EmptySellingBinding) object, fieldId);
                    break;
                }
        }
        return result;
    }


    @Override
    protected void executeBindings() {
        // All bits are cleared without being read, so each pass offers every include a rebind no
        // matter which one changed.
        synchronized(this) {
            this.dirtyFlags = 0;
        }


        // executeBindingsOn leaves an include alone when it has nothing pending, so calling it on
        // all seven costs little when few of them changed.
        executeBindingsOn(this.toolbarInclude);
        executeBindingsOn(this.includeSecond);
        executeBindingsOn(this.shimmerPrivateProfile);
        executeBindingsOn(this.includeFourth);
        executeBindingsOn(this.includeFifth);
        executeBindingsOn(this.includeThird);
        executeBindingsOn(this.includeFirst);
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, whether from a handler or from invalidateAll, returns true before the
        // includes are asked. Otherwise the first include with pending work ends the scan.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (this.toolbarInclude.hasPendingBindings()) return true;
        if (this.includeSecond.hasPendingBindings()) return true;
        if (this.shimmerPrivateProfile.hasPendingBindings()) return true;
        if (this.includeFourth.hasPendingBindings()) return true;
        if (this.includeFifth.hasPendingBindings()) return true;
        if (this.includeThird.hasPendingBindings()) return true;
        if (this.includeFirst.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 64 replaces any pending handler bits, which changes nothing because
            // executeBindings clears them all anyway. Each include is then invalidated so the
            // cascade reaches its own views.
            this.dirtyFlags = 64;
        }
        this.toolbarInclude.invalidateAll();
        this.includeSecond.invalidateAll();
        this.shimmerPrivateProfile.invalidateAll();
        this.includeFourth.invalidateAll();
        this.includeFifth.invalidateAll();
        this.includeThird.invalidateAll();
        this.includeFirst.invalidateAll();
        requestRebind();
    }
}
