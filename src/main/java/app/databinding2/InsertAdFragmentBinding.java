/*
 * Binds the insert-ad screen. The screen includes an action bar layout at the top and a
 * loading-error layout inside its loading section. mapBindings fills sixteen slots: slot 0 is the
 * root, slots 1 and 2 are the content and loading layouts, slots 3 and 6 to 15 are views found by
 * id, and slots 4 and 5 are the bindings of the two includes. The constructor passes most views to
 * InsertAdLayoutBinding, keeps the root, content layout and loading-error binding in private
 * fields, and registers both included bindings as children. invalidateAll, hasPendingBindings and
 * executeBindings each reach both children, while onFieldChange handles only local field 0, the
 * action bar.
 */
package app.databinding2;

import com.melnotix.my.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.BR;

public class InsertAdFragmentBinding extends InsertAdLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two includes are declared. The root in slot 0 includes action_bar_insertad into slot 4,
        // and the loading layout in slot 2 includes inflate_loading_error into slot 5. Each entry
        // is keyed by the slot of the view that contains the include, so moving an include to
        // another container means changing that first index here.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0
            , new String[] {"action_bar_insertad"}
            , new int[] {4}
            , new int[] {R.layout.action_bar_insertad});
        sIncludes.setIncludes(2
            , new String[] {"inflate_loading_error"}
            , new int[] {5}
            , new int[] {R.layout.inflate_loading_error});
        // Id lookups use slot 3 and slots 6 to 15, skipping 4 and 5, which the includes own. The
        // highest slot, 15, is why sixteen slots are allocated here and in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_full_container, 3);
        sViewsWithIds.put(R.id.insert_ad_scrollview, 6);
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
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    private final app.databinding2.InflateLoadingErrorBinding inflateLoadingError;

    public InsertAdFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private InsertAdFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the action bar the only observed slot; no slot is
        // reserved for the loading-error binding. The arguments follow the superclass parameter
        // order, not slot order: for example, slot 8 goes in as errorLayout, slot 9 as
        // errorContainer, slot 14 as progressContainer and slot 2 as loadingLayout.
        super(bindingComponent, root, 1
            , (app.databinding2.ActionBarInsertAdBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        setContainedBinding(this.actionBar);
        // loadingLayout is slot 2, which is not found by id, so its tag is cleared just like those
        // of the root and content layout below.
        this.loadingLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // The loading-error binding is held only in this class, which is why this class, not the
        // base, forwards invalidation, pending checks and binding passes to it.
        this.inflateLoadingError = (app.databinding2.InflateLoadingErrorBinding) bindings[5];
        setContainedBinding(this.inflateLoadingError);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit, and bit 0x1 is set only when the action bar
                // reports a whole-object change.
                dirtyFlags = 0x2L;
        }
        // Both children are invalidated so that a full rebind covers the included layouts as well.
        actionBar.invalidateAll();
        inflateLoadingError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked after this binding's own flags, and pending work in either one
        // makes the whole screen report pending.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        if (inflateLoadingError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onActionBarChanged((app.databinding2.ActionBarInsertAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onActionBarChanged(app.databinding2.ActionBarInsertAdBinding Binding, int fieldId) {
        // Only BR._all sets bit 0x1 and returns true; other field ids are ignored and return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // This binding's own flags are cleared before the children run, first the action bar and
        // then the loading error.
        executeBindingsOn(actionBar);
        executeBindingsOn(inflateLoadingError);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBar
        flag 1 (0x2L): null
    flag mapping end*/
}
