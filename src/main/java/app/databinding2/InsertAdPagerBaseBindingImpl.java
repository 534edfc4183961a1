/*
 * Builds an InsertAdPagerBaseBinding from a paged screen that embeds two included layouts: an
 * action bar and a loading-error view. mapBindings fills a 10-slot array and creates child
 * bindings for the includes. The private constructor casts each slot into the base fields and
 * registers both children as contained bindings. Each lifecycle call also reaches the children:
 * invalidateAll dirties them too, executeBindings runs them after clearing its own flags, and
 * hasPendingBindings is true if this binding or either child has work.
 */
package app.databinding2;

import com.melnotix.my.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public class InsertAdPagerBaseBindingImpl extends InsertAdPagerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout topContainer;
    private long mDirtyFlags = -1L;
    static {
        // The 10 slots are: 0 root, 1 topContainer, 2 shimmer, 3 and 4 the include bindings, and 5
        // to 9 the ids below. setIncludes(0, ...) says the slot-0 view holds action_bar_insertad
        // with its binding in slot 3. setIncludes(1, ...) puts inflate_loading_error inside
        // topContainer with its binding in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"action_bar_insertad"}, new int[]{3}, new int[]{R.layout.action_bar_insertad});
        sIncludes.setIncludes(1, new String[]{"inflate_loading_error"}, new int[]{4}, new int[]{R.layout.inflate_loading_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_full_container, 2);
        sViewsWithIds.put(R.id.insert_ad_pager, 5);
        sViewsWithIds.put(R.id.ll_progress_bar, 6);
        sViewsWithIds.put(R.id.loading_error, 7);
        sViewsWithIds.put(R.id.btn_refresh, 8);
        sViewsWithIds.put(R.id.btn_back_homepage, 9);
    }
    /**
     * The base class does not expose this binding, so only this class drives the loading-error
     * child.
     */
    private final InflateLoadingErrorBinding loadingErrorBinding;
    public InsertAdPagerBaseBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) 
    {
        this(bindingComponent, root, 
            ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds)
        );
    }

    /**
     * Only a field id equal to OffsetTable.firstOffset counts. That id sets bit 0x1 and returns
     * true, which lets ViewDataBinding request a rebind. Any other id returns false and is
     * ignored.
     */
    private boolean onChangeActionBarBinding(
            app.databinding2.ActionBarInsertAdBinding ActionBarBinding, int fieldId) 
    {
        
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
        // Slot 0 is the only observed slot, matching the 1 passed as localFieldCount. Any other
        // slot returns false.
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
        // The flags are cleared before the children run. If a change is flagged while they
        // execute, its bit is set again, so the change still shows as pending.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(header);
        ViewDataBinding.executeBindingsOn(loadingErrorBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Even when this binding's own flags are clear, a dirty include still makes the result
        // true.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (loadingErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is a different bit from the 0x1 that onChangeActionBarBinding sets.
                // executeBindings clears both in the same way.
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        loadingErrorBinding.invalidateAll();
        requestRebind();
    }

    private InsertAdPagerBaseBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) 
    {
        super(bindingComponent, root, 1
            ,(app.databinding2.ActionBarInsertAdBinding) bindings[3]
            ,(android.widget.Button) bindings[9]
            ,(android.widget.Button) bindings[8]
            ,(androidx.viewpager2.widget.ViewPager2) bindings[5]
            ,(android.widget.LinearLayout) bindings[6]
            ,(android.widget.ScrollView) bindings[7]
            ,(android.view.View) bindings[2]
            );
        // Makes header a contained child, so rebind requests from header go through this binding.
        setContainedBinding(header);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topContainer = (android.widget.LinearLayout) bindings[1];
        this.topContainer.setTag(null);
        // This must be assigned before invalidateAll below, because invalidateAll calls
        // loadingErrorBinding.invalidateAll().
        this.loadingErrorBinding = (InflateLoadingErrorBinding) bindings[4];
        setContainedBinding(loadingErrorBinding);
        // This runs last, after every field is set, because invalidateAll touches both children.
        setRootTag(root);
        invalidateAll();
    }

}
