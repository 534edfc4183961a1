/*
 * Builds an InsertAdScrollBinding from a scrolling form screen with two included layouts: an
 * action bar in the root and a loading-error view inside llHeader. mapBindings fills a 16-slot
 * array, and the private constructor casts the slots into the base fields. It then registers both
 * include bindings as contained children and triggers a first rebind. Afterwards, every lifecycle
 * call reaches the children as well. invalidateAll dirties them, executeBindings runs them after
 * clearing its own flags, and hasPendingBindings is true if this binding or either child has work.
 */
package app.databinding2;

import com.melnotix.my.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public class InsertAdScrollBindingImpl extends InsertAdScrollBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout topContainer;
    private long mDirtyFlags = -1L;
    static {
        // The 16 slots are: 0 root, 1 topContainer, 2 llHeader, 3 shimmer, 4 and 5 the include
        // bindings, and 6 to 15 the ids below. setIncludes(2, ...) places inflate_loading_error
        // inside llHeader with its binding in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"action_bar_insertad"}, new int[]{4}, new int[]{R.layout.action_bar_insertad});
        sIncludes.setIncludes(2, new String[]{"inflate_loading_error"}, new int[]{5}, new int[]{R.layout.inflate_loading_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_full_container, 3);
        sViewsWithIds.put(R.id.insert_ad_scrollview, 6);
        // R.id.container goes to slot 7, which the private constructor passes as containerLayout.
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.errorLayout, 8);
        sViewsWithIds.put(R.id.ll_error, 9);
        sViewsWithIds.put(R.id.separationView, 10);
        sViewsWithIds.put(R.id.borderView, 11);
        sViewsWithIds.put(R.id.base_view, 12);
        sViewsWithIds.put(R.id.tvPrivacyPolicy, 13);
        sViewsWithIds.put(R.id.ll_progress_bar, 14);
        sViewsWithIds.put(R.id.btn_refresh, 15);
    }

    /**
     * 16 is one more than the highest slot, 15 for R.id.btn_refresh.
     */
    public InsertAdScrollBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) 
    {
        this(bindingComponent, root, 
            ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds)
        );
    }

    private boolean onChangeActionBarBinding(
            app.databinding2.ActionBarInsertAdBinding ActionBarBinding, int fieldId) 
    {
        
        // The field id equal to OffsetTable.firstOffset sets bit 0x1 and returns true, so
        // ViewDataBinding requests a rebind. Any other id is ignored and returns false.
        if (fieldId == app.resources4.OffsetTable.firstOffset) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        
        // note: ActionBarBinding has no impact on regular UI update
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) 
    {
        // Slot 0 is the only observed slot, since localFieldCount is 1. Other slots fall through
        // to false.
        switch(localFieldId) {
            case 0 : {
                return onChangeActionBarBinding(
                        (app.databinding2.ActionBarInsertAdBinding) object, fieldId);
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the children run, so a change flagged during their pass
        // sets a bit again and remains pending.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // actionBarBinding runs before loadingError. Each child runs only if it has pending work.
        ViewDataBinding.executeBindingsOn(actionBarBinding);
        ViewDataBinding.executeBindingsOn(loadingError);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The children are consulted only when this binding's own flags are zero. Either one with
        // work makes the result true.
        if (actionBarBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, a different bit from the 0x1 change bit, then invalidates both
                // children and requests a rebind.
                mDirtyFlags = 0x2L;
        }
        actionBarBinding.invalidateAll();
        loadingError.invalidateAll();
        requestRebind();
    }

    private InsertAdScrollBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) 
    {
        // Each slot is cast to the type of its parameter. For example, slot 15 (R.id.btn_refresh)
        // becomes btnRefresh and slot 2 becomes llHeader. A different view type in the layout
        // throws ClassCastException.
        super(bindingComponent, root, 1
            ,(app.databinding2.ActionBarInsertAdBinding) bindings[4]
            ,(android.widget.LinearLayout) bindings[12]
            ,(android.view.View) bindings[11]
            ,(android.widget.Button) bindings[15]
            ,(android.widget.LinearLayout) bindings[7]
            ,(android.widget.LinearLayout) bindings[8]
            ,(android.widget.ScrollView) bindings[6]
            ,(android.widget.LinearLayout) bindings[9]
            ,(android.widget.LinearLayout) bindings[14]
            ,(android.widget.LinearLayout) bindings[2]
            ,(android.view.View) bindings[10]
            ,(android.view.View) bindings[3]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[13]
            ,(InflateLoadingErrorBinding) bindings[5]
            );
        setContainedBinding(actionBarBinding);
        // llHeader is cleared here rather than stored, because the base constructor already
        // assigned it from slot 2.
        this.llHeader.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topContainer = (android.widget.LinearLayout) bindings[1];
        this.topContainer.setTag(null);
        // loadingError must be linked before invalidateAll below, which calls
        // loadingError.invalidateAll().
        setContainedBinding(loadingError);
        setRootTag(root);
        invalidateAll();
    }

}
