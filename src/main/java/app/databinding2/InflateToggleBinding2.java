/*
 * Builds the toggle field's binding from the inflated view. mapBindings collects the root and the
 * four views with ids into an array, and the private constructor casts them into the base class
 * fields, tags the root and requests a first rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

/**
 * Views only. executeBindings just clears the dirty flags.
 */
public class InflateToggleBinding2 extends InflateToggleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order of the puts, not the constructor's parameter order:
     * textviewHint is 1 and switchToggle is 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textviewHint, 1);
        sViewsWithIds.put(R.id.switchToggle, 2);
        sViewsWithIds.put(R.id.tooltip, 3);
        sViewsWithIds.put(R.id.validationText, 4);
    }

    public InflateToggleBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root in slot 0, then the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InflateToggleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts go by slot, so switchToggle comes from bindings[2] and textviewHint from
        // bindings[1]. The root must be a ConstraintLayout, or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (SwitchCompat) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
        );
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The -1 initializer runs as soon as the super constructor returns, before the rest of the
     * constructor body. The invalidateAll call there then sets the flag to 1, and that value is
     * not overwritten.
     */
    private long dirtyFlags = -1;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
