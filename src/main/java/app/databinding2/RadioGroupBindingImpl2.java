/*
 * Builds a RadioGroupBinding2 from an inflated radio-group row. It collects the row's views into
 * an 8-slot array and casts each slot into the base fields. The layout has no includes, variables
 * or observed fields, so binding work only tracks mDirtyFlags. invalidateAll sets the flags and
 * requests a rebind, executeBindings clears them, and hasPendingBindings tests for nonzero.
 */
package app.databinding2;

import com.melnotix.my.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RadioGroupBindingImpl2 extends RadioGroupBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Slot 0 is the root (rootLayout), and the ids fill slots 1 to 7. For example,
        // R.id.horizontalScroll goes to slot 4 and is cast to HorizontalScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_container, 1);
        sViewsWithIds.put(R.id.container_view, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.horizontalScroll, 4);
        sViewsWithIds.put(R.id.radioGroup, 5);
        sViewsWithIds.put(R.id.tooltip, 6);
        sViewsWithIds.put(R.id.validationText, 7);
    }

    public RadioGroupBindingImpl2(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) 
    {
        // 8 covers slots 0 to 7, and sIncludes is null because there are no includes.
        this(bindingComponent, root, 
            ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds)
        );
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for every variable id.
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
        // All access to mDirtyFlags holds this object's lock. The pass only clears the flags and
        // updates no view.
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

    private RadioGroupBindingImpl2(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) 
    {
        super(bindingComponent, root, 0
            ,(android.widget.LinearLayout) bindings[2]
            ,(android.widget.HorizontalScrollView) bindings[4]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            ,(com.melnotix.insertad.components.RadioImageGroup) bindings[5]
            ,(android.view.View) bindings[1]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[3]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[6]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clears the root's tag, after which setRootTag links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and requests a first rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

}
