/*
 * Binds a group header layout, a ConstraintLayout holding a header TextView and an indicator
 * ImageView, to the fields of TextImageItemBinding. It declares no variables, so setVariable,
 * onFieldChange and executeBindings do no view work and the one dirty bit only reports whether a
 * rebind is still pending.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class GroupHeaderBinding extends TextImageItemBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    private long dirtyFlags  = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.group_header, 1);
        viewIds.put(R.id.group_indicator, 2);
    }
    public GroupHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private GroupHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 come from the viewIds table and slot 0 is the root; they are passed as
        // text, image, root to fit the superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the binding tag on the root, then tags the root with this binding so the binding
        // can be looked up from the view.
        this.itemLayout.setTag(null);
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
        switch (localFieldId) {
            default:
                return false;
        }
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
                dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
