/*
 * Binds a list section whose header is an included layout with its own binding. The constructor
 * maps five slots, passes the header binding and three id views to the base class, and registers
 * the header as a contained binding. invalidateAll, hasPendingBindings and executeBindings each
 * act on both this binding and the header, so the header is invalidated, checked and executed
 * through this one. A header change reported as BR._all marks this binding dirty.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

/**
 * Binding of prop_landing_item_expand_grid_list: the included item_title_with_view_all header, the
 * grid list and the "view more" bar.
 */
public class TitleWithViewAllBindingImpl extends PropLandingItemExpandGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    private final ConstraintLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root layout, 1 the included title layout, 2 to 4 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits under slot 0, is named item_title_with_view_all, fills slot 1 and
        // inflates that layout.
        sIncludes.setIncludes(0,
            new String[]{"item_title_with_view_all"},
            new int[]{1},
            new int[]{R.layout.item_title_with_view_all});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.viewMoreBackground, 3);
        sViewsWithIds.put(R.id.viewAllText, 4);
    }

    public TitleWithViewAllBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, the included header and the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TitleWithViewAllBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included header is observed as local field 0.
        super(bindingComponent, root, 1
            , (TextPairBinding) bindings[1]
            , (RecyclerView) bindings[2]
            , (View) bindings[3]
            , (AppCompatTextView) bindings[4]
            );
        // titleBinding is the base field set from slot 1 by the super call, so it already exists
        // here; registering it links the header's rebind requests to this binding.
        this.setContainedBinding(titleBinding);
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
        return this.titleBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation, and bit 0x1 is kept for header changes.
                mDirtyFlags = 2;
        }
        this.titleBinding.invalidateAll();
        this.requestRebind();
    }

    private boolean onChangeTitleBinding(TextPairBinding titleBinding, int fieldId) {
        // Only a change of all fields counts; any other id reports no change.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBinding((TextPairBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flag is cleared first, then the header's pending bindings run.
        executeBindingsOn(this.titleBinding);
    }
}
