/*
 * Binds an inspection-report block: a ConstraintLayout that includes the item_badge layout as a
 * nested ItemBadgeBinding, plus guideline, group, images, a RecyclerView, spacer views and two
 * text views. It has no variables of its own. Its binding pass, pending check and invalidation
 * forward to the nested badge binding. The static block maps the include and nine view ids to the
 * 11 array slots the private constructor casts.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class InspectionReportBinding extends AdViewBadgeBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public InspectionReportBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 0 root, 1 the included badge, 2 to 10 from viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }
    /**
     * Local field 0 is the badge binding; only a BR._all change marks bit 0x1 and reports true.
     */
    private boolean onChangeBadge(ItemBadgeBinding Badge, int fieldId) {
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
        // Reports success for any id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBadge((ItemBadgeBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing else here is bound, so the pass is clearing flags and running the badge
        // binding's pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(includedBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending badge work counts as pending here, so flushing this binding also flushes the
        // badge.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1 in the flag map below, which has no variable.
                mDirtyFlags = 0x2L;
        }
        // The nested badge is invalidated too, so one rebind refreshes both.
        includedBinding.invalidateAll();
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedBinding
        flag 1 (0x2L): null
    flag mapping end*/
    private InspectionReportBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots follow viewsWithIds: for example slot 3 is ivBadge, passed fourth, and slot 10 is
        // spaceView, passed seventh.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (ItemBadgeBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Links the badge binding to this parent so its rebind requests go through this binding.
        setContainedBinding(this.includedBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    //static values and initialization
    static {
        // Size 11 matches the mapBindings count; the include tagged "item_badge" inside the root
        // (slot 0) fills slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(0, 
                new String[] {"item_badge"}, 
                new int[] {1}, 
                new int[] { R.layout.item_badge});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.glStart, 2);
        viewsWithIds.put(R.id.ivBadge, 3);
        viewsWithIds.put(R.id.tvBody, 4);
        viewsWithIds.put(R.id.rvCheckList, 5);
        viewsWithIds.put(R.id.ivInspectionReportIcon, 6);
        viewsWithIds.put(R.id.spaceViewIcon, 7);
        viewsWithIds.put(R.id.groupIcon, 8);
        viewsWithIds.put(R.id.tvInspectionReport, 9);
        viewsWithIds.put(R.id.spaceView, 10);
    }
}
