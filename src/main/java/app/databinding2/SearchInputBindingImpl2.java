/*
 * Builds a SearchInputBinding from an inflated search input row. It maps the row's views into a
 * 6-slot array and casts each slot into the base fields. There are no includes, variables or
 * observed fields. The binding cycle only sets, clears and tests mDirtyFlags, through
 * invalidateAll, executeBindings and hasPendingBindings.
 */
package app.databinding2;

import com.melnotix.my.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SearchInputBindingImpl2 extends SearchInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, and the ids fill slots 1 to 5. For example, R.id.inputBox goes to
        // slot 4 and becomes inputLayout.
        sViewsWithIds.put(R.id.shimmer_container, 1);
        sViewsWithIds.put(R.id.container_view, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.inputBox, 4);
        sViewsWithIds.put(R.id.etField, 5);
    }

    public SearchInputBindingImpl2(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) 
    {
        // 6 is one more than the highest slot used, 5 for R.id.etField.
        this(bindingComponent, root, 
            ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)
        );
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as set, and nothing is stored.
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
        // All access to mDirtyFlags holds this object's lock. Clearing it is the whole pass.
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

    private SearchInputBindingImpl2(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) 
    {
        // Slot 0, the root, is cast to ConstraintLayout and becomes rootLayout. Slot 2 is
        // containerView. A different view type at either slot throws ClassCastException.
        super(bindingComponent, root, 0
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            ,(com.google.android.material.textfield.TextInputEditText) bindings[5]
            ,(com.google.android.material.textfield.TextInputLayout) bindings[4]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            ,(android.view.View) bindings[1]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and requests the first rebind, so pending work is reported until
        // executeBindings runs.
        invalidateAll();
    }

}
