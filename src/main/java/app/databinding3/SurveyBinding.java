/*
 * Connects a text-input layout, with an edit field and a character-count label, to its base class;
 * there are no variables or expressions. The public constructor scans the view into three slots.
 * The private constructor passes slots 1 and 2 to the superclass and keeps slot 0 as the root. A
 * single dirty bit, set by invalidateAll and cleared by executeBindings, is all that
 * hasPendingBindings reports.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class SurveyBinding extends TextInputBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etSurvey, 1);
        // Slot 0 is left for the root, which is matched by tag, so the ids start at 1.
        sViewsWithIds.put(R.id.tvCharCount, 2);
    }

    private final ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public SurveyBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private SurveyBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 must hold the edit field and slot 2 the label for these casts to succeed; a
        // mismatch fails with ClassCastException during construction.
        super(bindingComponent, view, 0, (AppCompatEditText) bindings[1], (TextView) bindings[2]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view values are computed, so clearing the flag is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
