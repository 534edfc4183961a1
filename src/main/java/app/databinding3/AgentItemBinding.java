/*
 * Connects the agent row layout to the view fields of ItemPropertyBinding and tracks whether a
 * rebind is pending, but binds no variables, so executeBindings only clears the dirty state.
 * Construction maps the views into a six-slot array, passes them up, links the root and queues a
 * first pass.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class AgentItemBinding extends ItemPropertyBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills; slot 0 holds the root view, so
     * ids start at 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melnotix.my.R.id.ivImage, 1);
        sViewsWithIds.put(com.melnotix.my.R.id.tvAgentName, 2);
        sViewsWithIds.put(com.melnotix.my.R.id.tvAgentIdVerified, 3);
        sViewsWithIds.put(com.melnotix.my.R.id.tvAgentCompany, 4);
        sViewsWithIds.put(com.melnotix.my.R.id.tvViewListing, 5);
    }
    private long dirtyFlags = -1;

    public AgentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 must exceed the highest slot used, which is 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AgentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the ItemPropertyBinding constructor, not the slot numbers:
        // tvAgentCompany in slot 4 is passed third and tvAgentName in slot 2 fifth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.clRoot.setTag(null);
        // Links this binding to the root view so the library can look it up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
