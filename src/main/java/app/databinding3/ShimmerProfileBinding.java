/*
 * Binds a placeholder profile screen: a NestedScrollView around a ConstraintLayout that includes
 * the shimmer_item_profile_ad layout six times, each as a ListingCardBinding. This binding has no
 * variables. It observes the six includes as local fields 0 to 5, sets bit 1 << id when one
 * reports a whole-object change, and uses bit 0x40 for a full invalidation. Every pass clears the
 * bits and runs all six includes in order, whatever bits were set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class ShimmerProfileBinding extends SixColumnBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    private final NestedScrollView scrollView;
    private final ConstraintLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        // Eight slots: 0 the scroll view, 1 the layout holding the includes, and 2 to 7 the six
        // included bindings, all of the same layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
            new String[]{"shimmer_item_profile_ad", "shimmer_item_profile_ad", "shimmer_item_profile_ad", "shimmer_item_profile_ad", "shimmer_item_profile_ad", "shimmer_item_profile_ad"},
            new int[]{2, 3, 4, 5, 6, 7},
            new int[]{R.layout.shimmer_item_profile_ad, R.layout.shimmer_item_profile_ad, R.layout.shimmer_item_profile_ad, R.layout.shimmer_item_profile_ad, R.layout.shimmer_item_profile_ad, R.layout.shimmer_item_profile_ad});
        sViewsWithIds = null;
    }
    public ShimmerProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ShimmerProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observed local fields, one per include; the six bindings are passed in slot order 2 to
        // 7.
        super(bindingComponent, root, 6
            , (ListingCardBinding) bindings[2]
            , (ListingCardBinding) bindings[3]
            , (ListingCardBinding) bindings[4]
            , (ListingCardBinding) bindings[5]
            , (ListingCardBinding) bindings[6]
            , (ListingCardBinding) bindings[7]
            );
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Each include is linked to this binding so its rebind requests go through this one.
        this.setContainedBinding(firstItem);
        this.setContainedBinding(secondItem);
        this.setContainedBinding(thirdItem);
        this.setContainedBinding(fourthItem);
        this.setContainedBinding(fifthItem);
        this.setContainedBinding(sixthItem);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The checks stop at the first include with pending work, and they run after this
        // binding's lock is released.
        if (this.firstItem.hasPendingBindings()) {
            return true;
        }
        if (this.secondItem.hasPendingBindings()) {
            return true;
        }
        if (this.thirdItem.hasPendingBindings()) {
            return true;
        }
        if (this.fourthItem.hasPendingBindings()) {
            return true;
        }
        if (this.fifthItem.hasPendingBindings()) {
            return true;
        }
        if (this.sixthItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 64 is 0x40, the bit just above the six include bits 0x1 to 0x20, so it never
                // collides with any of them.
                mDirtyFlags = 64;
        }
        // Each include is invalidated too, so the next pass rebinds all of them.
        this.firstItem.invalidateAll();
        this.secondItem.invalidateAll();
        this.thirdItem.invalidateAll();
        this.fourthItem.invalidateAll();
        this.fifthItem.invalidateAll();
        this.sixthItem.invalidateAll();
        this.requestRebind();
    }

    /**
     * Local field 1 maps to bit 0x2; the handlers below follow 1 << id, so id 4 gives 0x10 and id
     * 5 gives 0x20.
     */
    private boolean onChangeShimmerItem1(ListingCardBinding ShimmerItem1, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShimmerItem4(ListingCardBinding ShimmerItem4, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShimmerItem5(ListingCardBinding ShimmerItem5, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShimmerItem2(ListingCardBinding ShimmerItem2, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShimmerItem3(ListingCardBinding ShimmerItem3, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShimmerItem0(ListingCardBinding ShimmerItem0, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No variables are declared, so any id is reported as set.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id: case n calls the handler for item n, which sets bit 1 << n; an
        // unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeShimmerItem0((ListingCardBinding) object, fieldId);
            case 1 :
                return onChangeShimmerItem1((ListingCardBinding) object, fieldId);
            case 2 :
                return onChangeShimmerItem2((ListingCardBinding) object, fieldId);
            case 3 :
                return onChangeShimmerItem3((ListingCardBinding) object, fieldId);
            case 4 :
                return onChangeShimmerItem4((ListingCardBinding) object, fieldId);
            case 5 :
                return onChangeShimmerItem5((ListingCardBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are discarded unread because no expression here depends on them.
            mDirtyFlags = 0;
        }
        // The includes run in slot order, firstItem through sixthItem.
        executeBindingsOn(this.firstItem);
        executeBindingsOn(this.secondItem);
        executeBindingsOn(this.thirdItem);
        executeBindingsOn(this.fourthItem);
        executeBindingsOn(this.fifthItem);
        executeBindingsOn(this.sixthItem);
    }
}
