/*
 * Concrete binding for the profile ads fragment: a root ConstraintLayout holding a RecyclerView, a
 * shimmer container with an included shimmer grid, and an included empty-state view. The
 * constructor maps five slots, marks this binding as the container of both included bindings and
 * schedules a first bind. Each later pass clears this binding's dirtyFlags and then runs the
 * shimmer and empty-view bindings. It counts as pending while this binding or either child still
 * has work.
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

import com.facebook.shimmer.ShimmerFrameLayout;

public class ProfileAdsBindingImpl extends ProfileAdsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Binding of the shimmer grid included inside shimmerLayout; it is held here because the
     * superclass exposes only the layout, not the grid's binding.
     */
    @NonNull
    private final SixColumnBinding shimmerBinding;

    /**
     * All bits stay set until the first pass; 0x1 marks a change from the empty view (local field
     * 0) and 0x2 a full invalidation.
     */
    private long dirtyFlags = -1L;

    static {
        // Five slots: the root at 0, shimmerLayout at 1, the shimmer grid binding at 2, the empty
        // view binding at 3 and the RecyclerView at 4.
        includes = new ViewDataBinding.IncludedLayouts(5);
        // setIncludes(0, …) places profile_empty_view under the root at slot 3, and setIncludes(1,
        // …) places shimmer_grid_layout under shimmerLayout at slot 2.
        includes.setIncludes(0, new String[]{"profile_empty_view"}, new int[]{3}, new int[]{com.melnotix.my.R.layout.profile_empty_view});
        includes.setIncludes(1, new String[]{"shimmer_grid_layout"}, new int[]{2}, new int[]{com.melnotix.my.R.layout.shimmer_grid_layout});
        viewIds = new SparseIntArray();
        viewIds.put(com.melnotix.my.R.id.rvProfileAds, 4);
    }

    public ProfileAdsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private ProfileAdsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1: the empty view is the only observed field, and it is dispatched as
        // localFieldId 0.
        super(bindingComponent, root, 1
                , (EmptySellingBinding) bindings[3]
                , (RecyclerView) bindings[4]
                , (ShimmerFrameLayout) bindings[1]
        );
        setContainedBinding(this.profileEmptyView);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shimmerBinding = (SixColumnBinding) bindings[2];
        setContainedBinding(this.shimmerBinding);
        // shimmerLayout is not in viewIds, so it is found by its tag like the root, and that tag
        // is cleared as well.
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
                return onChangeEmptyView((EmptySellingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and reports the change; any other field id is ignored.
     */
    private boolean onChangeEmptyView(EmptySellingBinding EmptyView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // The shimmer grid runs before the empty view, and both run after this binding's flags are
        // reset.
        ViewDataBinding.executeBindingsOn(this.shimmerBinding);
        ViewDataBinding.executeBindingsOn(this.profileEmptyView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (shimmerBinding.hasPendingBindings()) {
            return true;
        }
        if (profileEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is replaced rather than ORed, so a pending 0x1 becomes 0x2; both children
            // are then invalidated so they rebind as well.
            dirtyFlags = 0x2L;
        }
        this.shimmerBinding.invalidateAll();
        this.profileEmptyView.invalidateAll();
        requestRebind();
    }
}
