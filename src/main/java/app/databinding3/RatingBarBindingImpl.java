/*
 * Binds a layout whose only view is a rating bar, which is also the root. The layout has no
 * variables, so each binding pass just resets the dirty flag. The constructor maps the one view,
 * passes it to the parent and records the binding on it.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RatingBarBindingImpl extends RatingBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    /**
     * Every bit is set until invalidateAll in the constructor stores 0x1.
     */
    private long dirtyFlags = -1;

    public RatingBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 1 is the array size: the rating bar alone, in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every id is reported as set, even though nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a full rebind pending; requestRebind then schedules executeBindings, which
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private RatingBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RatingBar) bindings[0]
        );
        // Clears the tag that let mapBindings find the bar, before setRootTag marks it as this
        // binding's root.
        this.ratingBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
