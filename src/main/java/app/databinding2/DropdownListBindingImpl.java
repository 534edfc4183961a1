/*
 * Binds a dropdown list layout that includes an action bar layout, and keeps the child binding in
 * step with this one. mapBindings fills three slots: the root in slot 0, the action bar's own
 * binding in slot 1 through sIncludes, and the list in slot 2 found by id. The child is registered
 * with setContainedBinding. invalidateAll, hasPendingBindings and executeBindings each forward to
 * the child, so rebinding this layout also rebinds the action bar.
 */
package app.databinding2;

import com.melnotix.my.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.BR;

public class DropdownListBindingImpl extends DropdownBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table has one entry per bindings slot. setIncludes says that the view in
        // slot 0 holds an include tagged action_bar_insertad, whose binding is built from
        // R.layout.action_bar_insertad and stored in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"action_bar_insertad"}
            , new int[] {1}
            , new int[] {R.layout.action_bar_insertad});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_dropdown_list, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DropdownListBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DropdownListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot, and onFieldChange treats that slot,
        // index 0, as the action bar.
        super(bindingComponent, root, 1
            , (app.databinding2.ActionBarInsertAdBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.actionBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit, and bit 0x1 is kept for action bar changes
                // (see the flag mapping below).
                dirtyFlags = 0x2L;
        }
        // The child is invalidated too, because its views are part of this layout and a full
        // rebind must cover them.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the action bar counts even when this binding's own flags are zero, so
        // the check reflects the whole tree.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onActionBarChanged((app.databinding2.ActionBarInsertAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onActionBarChanged(app.databinding2.ActionBarInsertAdBinding Binding, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; any other field id
        // leaves the flags alone and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Own flags are cleared first, and then the action bar runs its bindings.
        executeBindingsOn(actionBar);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBar
        flag 1 (0x2L): null
    flag mapping end*/
}
