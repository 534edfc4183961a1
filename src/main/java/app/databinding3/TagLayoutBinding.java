/*
 * Concrete, variable-free binding for a tag bubble layout: a LinearLayout and a TagLayout child,
 * both passed to FilterBubbleSelectionBinding. Construction clears the LinearLayout's tag, records
 * the binding on the root and marks a rebind pending; executeBindings only resets the flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class TagLayoutBinding extends FilterBubbleSelectionBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only tagLayout is located by id, in slot 1; slot 0 is the LinearLayout, which the superclass
     * stores as bubbleContainer.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tagLayout, 1);
    }

    public TagLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TagLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.melnotix.my.activities.TagLayout) bindings[1]
            );
        // bubbleContainer is the superclass field filled from slot 0; its tag is cleared after
        // mapping.
        this.bubbleContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit used here, so hasPendingBindings stays true until the next
                // executeBindings.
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
        boolean variableSet = true;
        return variableSet;
    }

	@Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
