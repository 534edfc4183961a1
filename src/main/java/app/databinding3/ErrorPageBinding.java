/*
 * Maps the views of the error page layout onto the fields of ItemSummaryBinding and runs a binding
 * cycle with nothing to bind. The constructor builds a slot array with mapBindings, passes six of
 * its views to the base class and keeps the root here. It then calls invalidateAll to queue a
 * rebind. hasPendingBindings stays true until executeBindings resets the dirty flags, and every
 * read or write of those flags holds the lock on this binding.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

/**
 * The error page of the public profile (profile_error_page), included in activity_profile. Views
 * only; there are no bound values, so a rebind just clears the flags.
 */
public class ErrorPageBinding extends ItemSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to a slot index. Slot 0 is kept for the root, so the six ids take slots
     * 1 to 6 and mapBindings needs an array of 7.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 1);
        sViewsWithIds.put(R.id.ivArrow, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.layoutBody, 4);
        sViewsWithIds.put(R.id.tvSubtitle, 5);
        sViewsWithIds.put(R.id.tvAction, 6);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set. The constructor's invalidateAll narrows it to one bit, and 0 means
     * no pass is pending.
     */
    private long mDirtyFlags = -1L;

    public ErrorPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ErrorPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not the slot order. Slot 3
        // (tvTitle) goes first and slot 1 (layoutHeader) second. A local field count of 0 means no
        // observable object is tracked.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[4]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind queues the pending pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as accepted and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
