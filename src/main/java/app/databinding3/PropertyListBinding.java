/*
 * Concrete binding for a property list section made of an included title-with-view-all layout and
 * a RecyclerView. mapBindings fills a three-slot array: slot 0 holds the root ConstraintLayout,
 * slot 1 the included title binding and slot 2 the list. Dirty state is one long behind
 * synchronized(this), with bit 0x1 for a change reported by the title binding and bit 0x2 for a
 * full invalidation. Both executeBindings and hasPendingBindings also defer to the title binding.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

public class PropertyListBinding extends PropLandingItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 3 matches the slot count given to mapBindings; the include sits inside the slot 0 view
        // and receives slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"item_title_with_view_all"}, new int[]{1}, new int[]{R.layout.item_title_with_view_all});
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id; the title reaches the array through the include instead.
        sViewsWithIds.put(R.id.rvPropLinearList, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags;

    public PropertyListBinding(@NonNull final DataBindingComponent bindingComponent,
                               @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PropertyListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for the included title binding, llTitleWithViewAll.
        super(bindingComponent, root, 1
                , (TextPairBinding) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        // Makes this binding the container of the title binding, so the title's rebind requests
        // are routed here.
        setContainedBinding(this.llTitleWithViewAll);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A BR._all notification sets bit 0x1 and returns true, so a rebind is scheduled; any other
     * field id is ignored and returns false.
     */
    private boolean onChangeItem(TextPairBinding rvLinearList, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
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
        // Case 0 is the one local field the superclass was told about, and every other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeItem((TextPairBinding) object, fieldId);

        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The flags are cleared before the title runs its own bindings, and this binding gives the
        // list no values.
        executeBindingsOn(this.llTitleWithViewAll);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The title's pending work counts as pending here too.
        if (this.llTitleWithViewAll.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 drops a pending 0x1, which changes nothing, because executeBindings
            // does not look at which bit is set.
            this.mDirtyFlags = 0x2L;
        }
        // The title is invalidated first, so executeBindingsOn finds it dirty on the next pass.
        this.llTitleWithViewAll.invalidateAll();
        requestRebind();
    }
}
