/*
 * Binds a search filter layout whose header is an included layout with its own binding, so most of
 * the work here keeps that child in step with the parent. The constructor maps seventeen slots,
 * passes them to the superclass, registers the header as a contained binding and requests a first
 * bind. Invalidation, pending checks, the lifecycle owner and bind passes are each forwarded to
 * the header, and a header change marks this binding dirty through onFieldChange. No values are
 * bound on the parent's own views.
 */
package app.databinding3;

import com.melnotix.my.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

public class PropertySearchFilterBinding extends MainContentBinding {


    private static final IncludedLayouts includedLayouts;
    static {
        includedLayouts = new IncludedLayouts(17);
        // The include sits inside the root (index 0) and fills slot 1, which becomes
        // headerFilter.
        includedLayouts.setIncludes(0, new String[]{"item_property_search_summary"}, new int[]{1}, new int[]{com.melnotix.my.R.layout.item_property_search_summary});
    }
    private static final SparseIntArray viewIdMap;
    static {
        // Ids fill slots 2 to 16; slots 0 and 1 come from the root's tag and the include table.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.melnotix.my.R.id.filterLayout, 2);
        viewIdMap.put(com.melnotix.my.R.id.locationGroup, 3);
        viewIdMap.put(com.melnotix.my.R.id.tv_location_selected, 4);
        viewIdMap.put(com.melnotix.my.R.id.locationSpinnerIcon, 5);
        viewIdMap.put(com.melnotix.my.R.id.categoryGroup, 6);
        viewIdMap.put(com.melnotix.my.R.id.tv_category_selected, 7);
        viewIdMap.put(com.melnotix.my.R.id.categorySpinnerIcon, 8);
        viewIdMap.put(com.melnotix.my.R.id.containerFilterHeader, 9);
        viewIdMap.put(com.melnotix.my.R.id.tvFilterHeader, 10);
        viewIdMap.put(com.melnotix.my.R.id.ivFilter, 11);
        viewIdMap.put(com.melnotix.my.R.id.filtercounter, 12);
        viewIdMap.put(com.melnotix.my.R.id.filterSeparator, 13);
        viewIdMap.put(com.melnotix.my.R.id.rvOneClickFilter, 14);
        viewIdMap.put(com.melnotix.my.R.id.tabLinearLayout, 15);
        viewIdMap.put(com.melnotix.my.R.id.mdsTabLayout, 16);
    }
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public PropertySearchFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root, one include and fifteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }
    private PropertySearchFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because one observable is tracked: the included header under local
        // field id 0, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (app.databinding3.CardDetailBinding) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.melnotix.core.utils.tabs.MdsTabLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Runs after super so headerFilter is already assigned; it links the child to this parent
        // so the child's rebind requests go through this binding.
        this.setContainedBinding(this.headerFilter);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the header's LiveData-backed expressions on the same owner as the parent.
        this.headerFilter.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit, apart from 0x1, which marks a header change; the
                // header is invalidated too, so both redo every expression.
                this.dirtyFlags = 0x4L;
        }
        this.headerFilter.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending header counts as pending for the whole binding, since its views belong to this
        // layout.
        if (headerFilter.hasPendingBindings()) {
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
                return onChangeSummary((app.databinding3.CardDetailBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 dirties this binding; any other id returns false, so no rebind is requested
     * for it.
     */
    private boolean onChangeSummary(app.databinding3.CardDetailBinding Summary, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        // The flags are cleared before the header runs, so a header change arriving during this
        // call sets a fresh bit for the next pass.
        executeBindingsOn(this.headerFilter);
    }
}
