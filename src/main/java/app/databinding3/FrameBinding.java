/*
 * Binds a layout made of one FrameLayout, with no variables or expressions. The root is slot 0 of
 * a one-slot array, invalidateAll marks a pending pass, and executeBindings only clears the flags.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBinding extends AdRectangularBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public FrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            );
        // Clears the tag on the frame, then setRootTag stores this binding on root for later
        // lookup from the view.
        this.frameLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Starts true because mDirtyFlags begins at -1 and the constructor's invalidateAll sets
        // 0x1; it turns false once a pass has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With nothing to bind, any id is reported as set.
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
            mDirtyFlags = 0;
        }
    }
}
