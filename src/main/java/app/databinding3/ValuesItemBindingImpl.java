/*
 * Binds a row that shows the name of a Values object in one text view inside a linear layout root.
 * setValues stores the object, sets bit 0x1, notifies observers and requests a rebind.
 * executeBindings copies and clears the flags under the lock, reads the name when the values bit
 * or the full-rebind bit 0x2 is set, and writes it to the label.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.melnotix.model.common.Values;

public class ValuesItemBindingImpl extends LocationRowBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    /**
     * All ones at first; the constructor's invalidateAll replaces this with 0x2.
     */
    private long dirtyFlags = -1;

    public ValuesItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    /**
     * The root layout, held here so its tag can be cleared during construction.
     */
    private final LinearLayout layout;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.res.BR.values == variableId) {
            // The cast throws ClassCastException for a value that is not a Values; other ids
            // return false.
            setValues((Values) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setValues(Values values) {
        this.values = values;
        synchronized (this) {
            // OR, so a pending full rebind (bit 0x2) is not lost.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlagsLocal;
        synchronized (this) {
            mDirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        Values values = this.values;
        String name = null;
        if ((mDirtyFlagsLocal & 0x3L) != 0) {

            // A null Values leaves name null, and the label is then given null text.
            if (values != null) {
                name = values.getName();
            }
        }
        // Mask 0x3 covers both bits. For example, the flags 0x2 left by invalidateAll still cause
        // the name to be read and written.
        if ((mDirtyFlagsLocal & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, name);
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
            // Full-rebind bit, set by assignment, which drops any pending 0x1; the label is
            // written either way.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private ValuesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        // The root comes from slot 0 and the label from slot 1. viewsWithIds is null, so both were
        // found by their tags.
        this.layout = (android.widget.LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
