/*
 * Binds the paged screen as a PagerBinding, adding a bottomContainer that holds the loading-error
 * include. mapBindings fills an 11-slot array and creates child bindings for the action bar and
 * loading-error includes. The private constructor casts the slots into the PagerBinding fields and
 * keeps the rest locally. invalidateAll, executeBindings and hasPendingBindings each act on this
 * binding's flags and then on both children. Changes seen on local slot 0 go to
 * onChangeActionBarBinding.
 */
package app.databinding2;

import com.melnotix.my.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public class InsertAdPagerBinding extends PagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout topContainer;
    private long mDirtyFlags = -1L;
    static {
        // The 11 slots are: 0 root, 1 topContainer, 2 bottomContainer, 3 shimmer, 4 and 5 the
        // include bindings, and 6 to 10 the ids below. The action bar include sits in the root
        // view. The loading-error include sits in slot 2, bottomContainer, not in topContainer.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"action_bar_insertad"}, new int[]{4}, new int[]{R.layout.action_bar_insertad});
        sIncludes.setIncludes(2, new String[]{"inflate_loading_error"}, new int[]{5}, new int[]{R.layout.inflate_loading_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_full_container, 3);
        sViewsWithIds.put(R.id.insert_ad_pager, 6);
        sViewsWithIds.put(R.id.ll_progress_bar, 7);
        sViewsWithIds.put(R.id.loading_error, 8);
        sViewsWithIds.put(R.id.btn_refresh, 9);
        sViewsWithIds.put(R.id.btn_back_homepage, 10);
    }
    /**
     * This view has no id mapping. It is reached only as slot 2, the parent of the loading-error
     * include.
     */
    private final android.widget.LinearLayout bottomContainer;
    private final InflateLoadingErrorBinding loadingErrorBinding;

    public InsertAdPagerBinding(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) 
    {
        this(bindingComponent, root, 
            ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds)
        );
    }

    /**
     * Reacts only to the field id equal to OffsetTable.firstOffset. That id sets bit 0x1 and
     * returns true so a rebind is requested, and every other id returns false.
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
        // Only slot 0 is handled, matching the localFieldCount of 1. Unknown slots return false.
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
        // The flags are cleared before the children execute, so anything flagged during their pass
        // is left pending rather than dropped.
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
        // A child with pending work also makes this binding report pending work.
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
                // Uses 0x2, distinct from the change bit 0x1, then invalidates both children
                // before requesting the rebind.
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        loadingErrorBinding.invalidateAll();
        requestRebind();
    }

    private InsertAdPagerBinding(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) 
    {
        // Slot 4 must hold an ActionBarInsertAdBinding and slot 5 an InflateLoadingErrorBinding,
        // as set up by sIncludes. A mismatch throws ClassCastException here.
        super(bindingComponent, root, 1
            ,(app.databinding2.ActionBarInsertAdBinding) bindings[4]
            ,(android.widget.Button) bindings[10]
            ,(android.widget.Button) bindings[9]
            ,(androidx.viewpager2.widget.ViewPager2) bindings[6]
            ,(android.widget.LinearLayout) bindings[7]
            ,(android.widget.ScrollView) bindings[8]
            ,(android.view.View) bindings[3]
            );
        // Links header as a contained child, so header's rebind requests are routed through this
        // binding.
        setContainedBinding(header);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topContainer = (android.widget.LinearLayout) bindings[1];
        this.topContainer.setTag(null);
        this.bottomContainer = (android.widget.LinearLayout) bindings[2];
        this.bottomContainer.setTag(null);
        this.loadingErrorBinding = (InflateLoadingErrorBinding) bindings[5];
        // loadingErrorBinding must be set before invalidateAll below, which invalidates it.
        setContainedBinding(loadingErrorBinding);
        setRootTag(root);
        invalidateAll();
    }

}
