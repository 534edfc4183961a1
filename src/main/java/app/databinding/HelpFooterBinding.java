/*
 * Concrete binding for a help layout that has no variables. It maps the root and four id'd views
 * into a five-slot array and hands them to HelpDialogBinding. The dirty flag only tracks whether a
 * first pass is pending, and executeBindings just clears it because nothing is bound. setVariable
 * reports every id as accepted without storing anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class HelpFooterBinding extends HelpDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so hasPendingBindings reports true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers index the array from mapBindings; slot 0 is the root ConstraintLayout, so
        // the ids start at 1.
        sparseIntArray.put(R.id.tvHelp, 1);
        sViewsWithIds.put(R.id.vBottomLine, 2);
        sViewsWithIds.put(R.id.tvHelpCenter, 3);
        sViewsWithIds.put(R.id.tvCustomerSupport, 4);
    }

    public HelpFooterBinding(DataBindingComponent bindingComponent, View view) {
        // 5 is the slot count: the root plus the four entries in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private HelpFooterBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow HelpDialogBinding's parameter order, not slot order: slot 4 is customer
        // support, 1 is help, 3 is help center and 2 is the bottom line.
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3], (View) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
