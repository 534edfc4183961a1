/*
 * Concrete binding for a layout with two NumberPickerView widgets and a RelativeLayout, passing
 * the pickers to RangeFilterBinding. There are no variables: construction maps the views, clears
 * the RelativeLayout's tag and marks a rebind pending, and executeBindings just resets the dirty
 * flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class NumberPickerLayoutBinding extends RangeFilterBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * minPicker takes slot 1 and maxPicker slot 2; slot 0 is the RelativeLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.minPicker, 1);
        sViewsWithIds.put(R.id.maxPicker, 2);
    }

    // views
    private final RelativeLayout mboundView0;

    public NumberPickerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NumberPickerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (maxPicker) is passed before slot 1 (minPicker), so the superclass's first picker
        // parameter receives the view with id maxPicker.
        super(bindingComponent, root, 0
            , (com.melnotix.my.widgets.NumberPickerView) bindings[2]
            , (com.melnotix.my.widgets.NumberPickerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; any nonzero value counts as pending.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind; holding the lock keeps this clear in step with invalidateAll.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
