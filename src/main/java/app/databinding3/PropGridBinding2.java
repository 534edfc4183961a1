/*
 * Binds a section made of a header include and a RecyclerView. The item_title_with_view_all
 * include sits in the root and is bound at slot 1 as includedHeader, and rvPropGridList is found
 * by id at slot 2. The header is the only child binding and is local field 0. Bit 0x1 marks a
 * header change and 0x2 a call to invalidateAll, and execution only passes on to the header.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

public class PropGridBinding2 extends RecyclerHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the header binding at 1 and the list at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"item_title_with_view_all"}
            , new int[] {1}
            , new int[] {R.layout.item_title_with_view_all});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvPropGridList, 2);
    }
    // views
    private final ConstraintLayout rootLayout;

    public PropGridBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PropGridBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextPairBinding) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // Links the header so that its rebind requests are handed up to this binding.
        setContainedBinding(includedHeader);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set here. The header's own invalidation follows, and requestRebind
                // comes last so one pass covers both.
                this.dirtyFlags = 0x2L;
        }
        this.includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (includedHeader.hasPendingBindings()) {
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
            // For example, the header reporting the all-properties id sets 0x1. Any other property
            // id is ignored and returns false.
            return onTitleChanged((TextPairBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(TextPairBinding object, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the header runs, so a change raised during that run is not lost.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.includedHeader);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
