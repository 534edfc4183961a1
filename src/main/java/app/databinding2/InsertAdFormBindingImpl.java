/*
 * Builds an InsertAdFormBinding from an inflated form layout. It collects the views into an
 * indexed array and casts each slot to the type the base class expects. The layout has no
 * variables or observed fields, so the binding cycle only tracks mDirtyFlags. invalidateAll sets
 * the flags and requests a rebind, executeBindings clears them, and hasPendingBindings reports
 * whether they are nonzero.
 */
package app.databinding2;

import com.melnotix.my.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class InsertAdFormBindingImpl extends InsertAdFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces this with 0x1
     * straight away.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Slot 0 is always the root view (rootLayout), and each id below names the slot its view
        // lands in. For example, R.id.etField goes to slot 5, and the private constructor casts
        // slot 5 to TextInputEditText and passes it as editText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_container, 1);
        sViewsWithIds.put(R.id.container_view, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.inputBox, 4);
        sViewsWithIds.put(R.id.etField, 5);
        sViewsWithIds.put(R.id.quick_select_view, 6);
        sViewsWithIds.put(R.id.tvFrequentlyTitle, 7);
        sViewsWithIds.put(R.id.tagLayout, 8);
        sViewsWithIds.put(R.id.quickSelectGroup, 9);
        sViewsWithIds.put(R.id.tooltip, 10);
        sViewsWithIds.put(R.id.validationText, 11);
    }

    public InsertAdFormBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) 
    {
        // 12 is one more than the highest slot used, which is 11 for R.id.validationText, so every
        // index from 0 to 11 is filled.
        this(bindingComponent, root, 
            ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds)
        );
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) 
    {
        return false;
    }

    @Override
    protected void executeBindings() {
        // All reads and writes of mDirtyFlags hold this object's lock. Clearing the flags is all
        // this pass does, and no view is changed.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private InsertAdFormBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) 
    {
        // Each cast matches the view type at that slot. If the layout holds a different type
        // there, construction fails with ClassCastException.
        super(bindingComponent, root, 0
            ,(android.widget.LinearLayout) bindings[2]
            ,(com.google.android.material.textfield.TextInputEditText) bindings[5]
            ,(com.google.android.material.textfield.TextInputLayout) bindings[4]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            ,(androidx.constraintlayout.widget.Group) bindings[9]
            ,(android.widget.LinearLayout) bindings[6]
            ,(android.view.View) bindings[1]
            ,(com.melnotix.my.activities.TagLayout) bindings[8]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[3]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[10]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[7]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Clears the root's tag. setRootTag then links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and requests a first rebind, so hasPendingBindings stays true
        // until executeBindings runs.
        invalidateAll();
    }

}
