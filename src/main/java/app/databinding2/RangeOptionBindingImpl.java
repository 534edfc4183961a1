/*
 * Binds the range option layout, whose only mapped child is the wheel picker. mapBindings fills
 * two slots: the RelativeLayout root in slot 0, kept privately, and the picker in slot 1, passed
 * to the base class. There are no variables or observed fields, so invalidateAll only sets the
 * single dirty bit and requests a rebind, and executeBindings only clears it.
 */
package app.databinding2;

import com.melnotix.my.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RangeOptionBindingImpl extends RangeOptionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The picker is found by the optionPicker id and placed in slot 1. Slot 0 is the root, so
     * mapBindings is asked for two entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.optionPicker, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public RangeOptionBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RangeOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.melnotix.insertad.components.WheelPickerView) bindings[1]
            );
        // The root is kept in a private field rather than passed up, and its tag is cleared once
        // mapping is done.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ending with invalidateAll leaves the new binding with pending work, so
        // hasPendingBindings returns true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag here, and assigning it replaces any earlier value.
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, the pass only clears the flag under the lock used by invalidateAll
        // and hasPendingBindings.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
