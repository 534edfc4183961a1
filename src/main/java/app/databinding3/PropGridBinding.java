/*
 * Binds a grid section made of an included title row and a RecyclerView, with no variables of its
 * own. The only observed field is the included TextPairBinding, bit 0x1. invalidateAll uses bit
 * 0x2 and also invalidates the include, and executeBindings clears the flags and forwards the pass
 * to the include.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

public class PropGridBinding extends GridListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    private final ConstraintLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0 is the root, which includes item_title_with_view_all into slot 1; rvPropGridList
        // is found by id and goes into slot 2.
        sIncludes.setIncludes(0,
            new String[]{"item_title_with_view_all"},
            new int[]{1},
            new int[]{R.layout.item_title_with_view_all});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvPropGridList, 2);
    }
    public PropGridBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PropGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: the included title binding, id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (TextPairBinding) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // Makes the include route its rebind requests through this binding.
        this.setContainedBinding(llTitleWithViewAll);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too; it is checked after this binding's lock is
        // released.
        if (this.llTitleWithViewAll.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        this.llTitleWithViewAll.invalidateAll();
        this.requestRebind();
    }

    private boolean onChangeItemTitle(TextPairBinding ItemTitle, int fieldId) {
        // Only whole-object events from the include set bit 0x1 and ask for a rebind; other field
        // ids are ignored.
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
                return onChangeItemTitle((TextPairBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read because no expression here depends on them; the
        // include decides its own work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.llTitleWithViewAll);
    }
}
