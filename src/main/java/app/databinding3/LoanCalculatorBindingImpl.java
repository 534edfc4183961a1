/*
 * Maps the inflated calculator screen into fifteen slots and passes fourteen of them to the base
 * class in its constructor order. Slot 0, the root, is kept only here. Construction ends with
 * invalidateAll, which schedules a binding pass. With no variables or observed fields, that pass
 * and any later one only clear the dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.melnotix.my.R;

/**
 * Binding of activity_mortgage_calculator. No view of this layout has a bound value: the
 * calculator screen reads and fills the fields itself.
 */
public class LoanCalculatorBindingImpl extends LoanCalculatorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 14 follow the base constructor's parameter order, so each cast below reads
        // its view from the matching slot. Renumbering one entry means changing the cast that
        // reads it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBtnBack, 1);
        sViewsWithIds.put(R.id.tilPropertyPrice, 2);
        sViewsWithIds.put(R.id.etPropertyPrice, 3);
        sViewsWithIds.put(R.id.tilDownPayment, 4);
        sViewsWithIds.put(R.id.etDownPayment, 5);
        sViewsWithIds.put(R.id.tvHelperAndErrorDown, 6);
        sViewsWithIds.put(R.id.tilInterestRate, 7);
        sViewsWithIds.put(R.id.etInterestRate, 8);
        sViewsWithIds.put(R.id.tvHelperAndErrorInterest, 9);
        sViewsWithIds.put(R.id.tilTenure, 10);
        sViewsWithIds.put(R.id.etTenure, 11);
        sViewsWithIds.put(R.id.tvHelperAndErrorTenure, 12);
        sViewsWithIds.put(R.id.tvMonthlyPayment, 13);
        sViewsWithIds.put(R.id.tvTotalInterest, 14);
    }

    // Slot 0, the root view, has no field in the base class.
    @NonNull
    private final View mboundView0;
    /**
     * Begins at -1L, with all bits dirty, until the constructor's invalidateAll sets only 0x1L.
     */
    private long mDirtyFlags = -1L;

    public LoanCalculatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: the root plus the fourteen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private LoanCalculatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextInputLayout) bindings[2]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[4]
            , (TextInputEditText) bindings[5]
            , (TextView) bindings[6]
            , (TextInputLayout) bindings[7]
            , (TextInputEditText) bindings[8]
            , (TextView) bindings[9]
            , (TextInputLayout) bindings[10]
            , (TextInputEditText) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            );
        // The root is read from slot 0 after super. It has no id in the map and no field in the
        // base class.
        this.mboundView0 = (View) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites instead of ORing, because the single bit stands for a full rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id as set without storing it, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
