/*
 * Renders one ValueOption into a single text view that is itself the layout root. setOption, or
 * setVariable with the option id, stores the option, sets dirty bit 1 and requests a rebind, while
 * invalidateAll sets bit 2. executeBindings then reads the option once under the lock. If either
 * bit is set, it copies the option's label into the view and enables the view only when the option
 * is not read-only.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.OffsetTable;
import com.melnotix.model.solranor.ValueOption;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ValueOptionItemBinding extends ValueOptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table, because the single slot mapBindings fills is the root, and the root is
     * the label.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ValueOptionItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ValueOptionItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (AppCompatTextView) bindings[0]
        );
        this.label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        boolean readOnlyOption = false;
        String labelOption = null;
        ValueOption optionVar;

        long dirtyFlags;
        synchronized (this) {
            // The flags and the option are read together under the lock, so a concurrent setOption
            // lands either fully in this pass or in the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
            optionVar = this.option;
        }
        // Mask 3 covers both bits, so a pass triggered by setOption (1), invalidateAll (2) or the
        // initial -1 rebinds the view.
        if ((dirtyFlags & 3) != 0) {
            // A null option leaves readOnly false and the label null, so the view ends up enabled
            // with null text.
            if (optionVar != null) {
                readOnlyOption = optionVar.getReadOnly();
                labelOption = optionVar.getLabel();
            }
            // Turns read-only into enabled: an option whose getReadOnly() is true leads to
            // setEnabled(false).
            readOnlyOption = !readOnlyOption;
        }
        if ((dirtyFlags & 3) != 0) {
            this.label.setEnabled(readOnlyOption);
            TextViewBindingAdapter.setText(this.label, labelOption);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the flags. The value 2 still falls inside mask 3, so the
            // next pass rebinds.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value that is not a ValueOption throws ClassCastException at the cast, and any other
        // id returns false.
        if (app.res.BR.option == variableId) {
            setOption((ValueOption) variable);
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
    public void setOption(ValueOption option) {

        this.option = option;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // The property id comes from OffsetTable. The rebind is requested after the flag bit is
        // set, so executeBindings sees that bit.
        notifyPropertyChanged(OffsetTable.secondOffset);
        super.requestRebind();
    }
}
