/*
 * Binds a single CheckedTextView to a FilterValue and shows its name. setFilterValue stores the
 * value, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings
 * snapshots the bits and, if either is set, reads the name and passes it to the text adapter.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.filter.FilterValue;

public class CheckedTextBinding extends FilterRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public CheckedTextBinding(DataBindingComponent bindingComponent, View root) {
        // One slot: the CheckedTextView is itself the root, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CheckedTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckedTextView) bindings[0]
            );
        this.checkedTextView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
                mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the filterValue variable is accepted; a value of another type throws
        // ClassCastException, and other ids return false.
        if (app.res.BR.filterValue == variableId) {
            setFilterValue((FilterValue) variable);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melnotix.model.filter.FilterValue filterValue = this.filterValue;
        java.lang.String filterValueName = null;

        // 0x3 covers both bits: after only setFilterValue the flags are 0x1, and 0x1 & 0x3 = 0x1,
        // so the name is re-read and applied.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null filter value leaves the name null, so the text adapter receives null.
                if (filterValue != null) {
                    // read filterValue.name
                    filterValueName = filterValue.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkedTextView, filterValueName);
        }
    }

    @Override
    public void setFilterValue(FilterValue FilterValue) {
        // Stored before the dirty bit is set, so a pass triggered by requestRebind sees the new
        // value.
        this.filterValue = FilterValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
}
