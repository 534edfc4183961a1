/*
 * Builds the navigation host binding from a 2-slot map. Slot 0 is the root, passed up as the
 * public rootLayout field. Slot 1 is navHostFragment, found by id. With no variables,
 * invalidateAll and executeBindings only set and clear a single dirty bit.
 */
package app.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.melnotix.my.R;

public class NavHostBindingImpl extends NavHostBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.navHostFragment, 1);
    }

    public NavHostBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root and the container view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NavHostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (FragmentContainerView) bindings[1]
            );
        // The base class already stores the root, so its tag is cleared through the public field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag in use.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bindings to apply; resetting the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
