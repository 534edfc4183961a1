/*
 * Gives the insert ad page's root view a binding object that data binding can create, tag and
 * rebind, though each rebind only clears the dirty flag. The constructor maps just the root,
 * stores the binding on it and requests the first rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_insert_ad_page, the page container of the insert ad screen. The layout
 * declares no variables and no expressions, so there is nothing to bind.
 */
public class FragmentInsertAdPageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * -1 sets every bit, so a pending binding is reported until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public FragmentInsertAdPageBinding(DataBindingComponent bindingComponent, View root) {
        // A count of 1 and no id table leave the array holding only the root, in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FragmentInsertAdPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, telling the caller the variable was not applied.
        return false;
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
