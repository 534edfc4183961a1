/*
 * Binds the car detail tab screen, whose own layout holds only a tab bar and two included layouts.
 * The constructor maps four slots, gives the included bindings to the base class, adopts both as
 * children and schedules a first pass. A dirty mask shared under the instance lock uses bit 0x1
 * for summary changes, 0x2 for detail changes and 0x4 for a full rebind. executeBindings clears
 * the mask and then runs the two children's passes in order.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import com.melnotix.my.R;

/**
 * Binding of ad_view_car_detail: the tab bar and the two included tab contents, the car summary
 * (cars_ad_view_description) and the expandable details (cars_ad_view_detail). No view has a
 * bound value.
 */
public class DetailTabsBindingImpl extends AdViewCarDetailBinding {

    /**
     * Tells mapBindings that the root's tagged includes fill slots 1 and 2 with their bindings
     * instead of plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root layout, 1 and 2 the included layouts, 3 the tab bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[]{"cars_ad_view_description", "cars_ad_view_detail"},
            new int[]{1, 2},
            new int[]{R.layout.cars_ad_view_description, R.layout.cars_ad_view_detail});
        sViewsWithIds = new SparseIntArray();
        // Only the tab bar is found by id, and slot 3 must match the TabLayout cast below.
        sViewsWithIds.put(R.id.tabLayout, 3);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DetailTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DetailTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included layouts are observed as local fields 0 (summary) and 1 (details).
        super(bindingComponent, root, 2
            , (SummaryRowBinding) bindings[1]
            , (AdViewExpandableBinding) bindings[2]
            , (TabLayout) bindings[3]
            );
        // Both children are made contained, so their rebind requests are routed through this
        // binding.
        this.setContainedBinding(carInfoView);
        this.setContainedBinding(carDetailContent);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's mapping tag is cleared now that mapBindings has found the view.
        this.mboundView0.setTag(null);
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
        // Checks run in order: own flags, then the summary, then the details, and the first
        // pending one ends the search.
        if (this.carInfoView.hasPendingBindings()) {
            return true;
        }
        return this.carDetailContent.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above the two change bits, so a full rebind never overlaps a
                // child-change bit.
                mDirtyFlags = 4;
        }
        this.carInfoView.invalidateAll();
        this.carDetailContent.invalidateAll();
        this.requestRebind();
    }

    private boolean onChangeCarInfoView(SummaryRowBinding carInfoView, int fieldId) {
        // Only a whole-object change counts; other field ids leave the mask alone.
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCarDetailContent(AdViewExpandableBinding carDetailContent, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                    // Bit 0x2, kept apart from the summary's 0x1, so each child's change is
                    // recorded separately.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so any id is reported as accepted without being stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCarInfoView((SummaryRowBinding) object, fieldId);
            case 1 :
                return onChangeCarDetailContent((AdViewExpandableBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, so a child change during the passes below sets its bit again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.carInfoView);
        executeBindingsOn(this.carDetailContent);
    }
}
