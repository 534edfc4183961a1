/*
 * Binds a single AppCompatTextView, which is the whole layout, to the name of a Values object.
 * setValues stores the object, sets bit 0x1 and requests a rebind. executeBindings reads
 * values.getName() and writes it with TextViewBindingAdapter.setText. invalidateAll sets 0x2, so
 * the text is written again even without a new value.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.common.Values;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemValueBinding extends LocationFilterItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;


    static {
        // No tables are needed because the root itself is the only bound view and fills the single
        // slot that mapBindings returns.
        includes = null;
        viewsWithIds = null;
    }

    public ItemValueBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private ItemValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[0]
        );
        // labelText is the root view, so this clears the tag that was used to locate it.
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.values is handled; any other id returns false.
        if (app.res.BR.values == variableId) {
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
        // mValues is inherited from LocationFilterItemBinding and is read back at the start of
        // executeBindings.
        this.mValues = values;
        synchronized(this) {
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long _dirtyFlags = 0;
        // Copying and clearing under the lock means a setValues made during the pass sets a new
        // bit and schedules another rebind.
        synchronized(this) {
            _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Values values = this.mValues;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxValuesName = null;
        // The mask 0x3 joins the value bit and the full-rebind bit. Example: the constructor
        // leaves 0x2, 0x2 & 0x3 = 2, so the name is read on the first pass.
        if ((_dirtyFlags & 0x3L) != 0) {


                // A null Values leaves the name null, and that null is still passed to setText, so
                // the label is cleared rather than left unchanged.
                if (values != null) {
                    // read values.name
                    androidXDatabindingViewDataBindingSafeUnboxValuesName = values.getName();
                }
        }
        if ((_dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, androidXDatabindingViewDataBindingSafeUnboxValuesName);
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
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }
}
