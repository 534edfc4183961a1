/*
 * Binds the car ad detail screen by filling the apartment detail base with two included layouts,
 * the description and detail panels, plus a tab bar found by id. Both includes are linked as child
 * bindings. The class has no expressions of its own, so rebinding means keeping dirty bits and
 * running the two children. Bit 0x1 marks a description change, 0x2 a detail change and 0x4 a call
 * to invalidateAll.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.melnotix.my.R;

public class CarsAdViewBinding extends AdViewApartmentDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root sits at 0, and the two includes are placed inside it with their
        // bindings at 1 and 2. The tab bar is found by id at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"cars_ad_view_description", "cars_ad_view_detail"}
            , new int[] {1, 2}
            , new int[] {R.layout.cars_ad_view_description, R.layout.cars_ad_view_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_header_tab, 3);
    }
    // views
    private final LinearLayout rootLayout;

    public CarsAdViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CarsAdViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the description panel is field 0 and the detail panel is field 1,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (SummaryRowBinding) bindings[1]
            , (AdViewExpandableBinding) bindings[2]
            , (TabLayout) bindings[3]
            );
        setContainedBinding(descriptionPanel);

        setContainedBinding(detailPanel);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough because both panels are invalidated right after.
                // requestRebind comes last so that one pass covers all three.
                this.dirtyFlags = 0x4L;
        }
        this.descriptionPanel.invalidateAll();
        this.detailPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (descriptionPanel.hasPendingBindings()) {
            return true;
        }
        if (detailPanel.hasPendingBindings()) {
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
        // Example: a detail panel report with the all-properties id arrives as field 1 and ORs 0x2
        // into the flags. hasPendingBindings then stays true until executeBindings clears them.
        switch (localFieldId) {
            case 0 :
            return onDescriptionChanged((SummaryRowBinding) object, fieldId);
            case 1 :
            return onDetailChanged((AdViewExpandableBinding) object, fieldId);
        }
        return false;
    }

    private boolean onDescriptionChanged(SummaryRowBinding object, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDetailChanged(AdViewExpandableBinding object, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported during their
            // execution sets a bit again. The description panel runs before the detail panel.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.descriptionPanel);
        ViewDataBinding.executeBindingsOn(this.detailPanel);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
