/*
 * Binds a pager screen: a root RelativeLayout that includes the actionbar layout as a nested
 * ActionBarBinding, plus a ViewPager2 and a bottom bar view. It binds no variables of its own.
 * Pending checks, invalidation, the lifecycle owner and the binding pass are all forwarded to the
 * nested toolbar binding. The static block tells mapBindings which array slots the include and the
 * two id'd views fill, and the private constructor reads those slots.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melnotix.my.R;

public class AdViewPagerBinding extends AdBottomBarBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public AdViewPagerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are 0 root, 1 included toolbar, and 2 and 3 from viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    /**
     * Local field 0 is the toolbar binding; only a BR._all change marks bit 0x1.
     */
    private boolean onChangeActionbar(ActionBarBinding Actionbar, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionbar((ActionBarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding needs the same owner so its LiveData expressions are observed for the
        // same lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing else in this layout is bound, so clearing the flags and running the toolbar's
        // pass is the whole pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar binding counts as pending here, so callers that flush this binding
        // also flush the toolbar.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1 in the flag map below, which has no variable, so it only marks the
                // binding as needing a pass.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so the next pass refreshes both bindings.
        toolbar.invalidateAll();
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
    private AdViewPagerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Local field count 1 reserves the slot watched by onFieldChange for the toolbar.
        super(bindingComponent, root, 1
            , (ActionBarBinding) bindings[1]
            , (com.melnotix.my.widgets.AdViewBottomBarView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // Makes this binding the toolbar's parent so the toolbar's rebind requests go through this
        // binding.
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    //static values and initialization
    static {
        // Size 4 matches the mapBindings count; setIncludes at index 0 says the root (slot 0)
        // holds the include tagged "actionbar", which goes into slot 1 and uses
        // R.layout.actionbar.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, 
            new String[] {"actionbar"}, 
            new int[] {1}, 
            new int[] { R.layout.actionbar});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.adView_viewpager2, 2);
        viewsWithIds.put(R.id.adViewBottomBarView, 3);
    }
}
