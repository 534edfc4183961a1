/*
 * Builds a SearchItemBinding from an inflated search result item. It gathers the item's views into
 * a 5-slot array and casts each slot into the base fields. The item has no includes, variables or
 * observed fields. mDirtyFlags is only set by invalidateAll, cleared by executeBindings and tested
 * by hasPendingBindings.
 */
package app.databinding2;

import com.melnotix.my.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SearchItemBindingImpl extends SearchItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Slot 0 is the root and gets no id entry. The ids fill slots 1 to 4; for example,
        // R.id.tvSearchTitle goes to slot 3 and becomes tvSearchTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imvIcon, 1);
        sViewsWithIds.put(R.id.vMarginIcon, 2);
        sViewsWithIds.put(R.id.tvSearchTitle, 3);
        sViewsWithIds.put(R.id.tvSearchSubtitle, 4);
    }

    public SearchItemBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) 
    {
        // 5 covers slots 0 to 4, and sIncludes is null because nothing is included.
        this(bindingComponent, root, 
            ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
        );
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing it.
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
        // All access to mDirtyFlags holds this object's lock. The pass only clears the flags.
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

    private SearchItemBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) 
    {
        // Slot 4 is passed as tvSearchSubtitle and slot 3 as tvSearchTitle, in the base
        // constructor's parameter order rather than slot order.
        super(bindingComponent, root, 0
            ,(androidx.appcompat.widget.AppCompatImageView) bindings[1]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[4]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[3]
            ,(android.view.View) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

}
