/*
 * Binds the ad card layout, which holds the card views and one included badge layout and has no
 * values of its own. The constructor maps the inflated tree into 15 slots, hands the views to the
 * base class, adopts the badge binding and schedules a first pass. A dirty mask shared under the
 * instance lock drives the cycle: invalidateAll and badge changes set bits, hasPendingBindings
 * reads them, and executeBindings clears them before running the badge's own pass.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

/**
 * Binding of item_pro_profile_ad: the ad card's views and the included item_badge layout. No view
 * has a bound value; the adapter fills them itself.
 */
public class AdItemBindingImpl extends ProProfileAdBinding {

    /**
     * Tells mapBindings which tagged includes exist and which array slot receives each nested
     * binding instead of a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots, and each slot must match its cast in the private constructor:
     * R.id.thumbnailView goes to slot 11 and is cast to AppCompatImageView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root layout, 1 the included badge layout, 2 to 14 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0,
            new String[]{"item_badge"},
            new int[]{1},
            new int[]{R.layout.item_badge});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.countView, 3);
        sViewsWithIds.put(R.id.dateView, 4);
        sViewsWithIds.put(R.id.imageGroup, 5);
        sViewsWithIds.put(R.id.imageOverlay, 6);
        sViewsWithIds.put(R.id.locationView, 7);
        sViewsWithIds.put(R.id.priceGroup, 8);
        sViewsWithIds.put(R.id.priceView, 9);
        sViewsWithIds.put(R.id.statusIcon, 10);
        sViewsWithIds.put(R.id.thumbnailView, 11);
        sViewsWithIds.put(R.id.titleView, 12);
        sViewsWithIds.put(R.id.actionIcon, 13);
        sViewsWithIds.put(R.id.viewsView, 14);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Walks the inflated tree once, filling a 15-element array by tag and by id, then passes that
     * array to the private constructor.
     */
    public AdItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private AdItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included badge is observed as local field 0.
        super(bindingComponent, root, 1
            , (CardView) bindings[2]
            , (Group) bindings[5]
            , (ItemBadgeBinding) bindings[1]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[13]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[14]
            , (Group) bindings[8]
            );
        // Makes this binding the badge's container, so rebind requests from the badge are routed
        // through this one.
        this.setContainedBinding(badgeBinding);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root carried a tag only so that mapBindings could find it, and clearing it frees the
        // view's tag.
        this.mboundView0.setTag(null);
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
        // Own flags are clear at this point, so the answer depends on whether the badge still has
        // work.
        return this.badgeBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and is kept apart from bit 0x1, which badge changes
                // use; assigning the value drops any earlier bits.
                mDirtyFlags = 2;
        }
        this.badgeBinding.invalidateAll();
        this.requestRebind();
    }

    private boolean onChangeBadgeBinding(ItemBadgeBinding badgeBinding, int fieldId) {
        // Only the whole-object change id counts; any other field id returns false and marks
        // nothing.
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so every id is reported as accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBadgeBinding((ItemBadgeBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the badge runs, so a change arriving during that pass sets a bit
            // again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.badgeBinding);
    }
}
