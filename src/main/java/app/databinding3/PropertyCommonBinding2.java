/*
 * Binds a property screen layout with a header image, tabs, a search field, a filter list, a pager
 * and a loading bar, and sets no values on any of them. The constructor lets mapBindings collect
 * the root and ten id-mapped views into an eleven-slot array, hands them to the superclass, clears
 * the root's tag and schedules one bind; a bind pass then only resets the dirty mask.
 */
package app.databinding3;

import com.melnotix.my.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PropertyCommonBinding2 extends PropertyCommonBinding {


    private static final IncludedLayouts includedLayouts;
    static {
        includedLayouts = null;
    }
    private static final SparseIntArray viewIdMap;
    static {
        // Each id maps to a fixed slot in the bindings array; slot 0 is left for the root, which
        // mapBindings finds by its tag, so these start at 1.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.melnotix.my.R.id.clPropertyCommon, 1);
        viewIdMap.put(com.melnotix.my.R.id.appbarLayout, 2);
        viewIdMap.put(com.melnotix.my.R.id.ivHeaderBackground, 3);
        viewIdMap.put(com.melnotix.my.R.id.tlPropCommon, 4);
        viewIdMap.put(com.melnotix.my.R.id.vDivider, 5);
        viewIdMap.put(com.melnotix.my.R.id.etPropSearch, 6);
        viewIdMap.put(com.melnotix.my.R.id.tvSearch, 7);
        viewIdMap.put(com.melnotix.my.R.id.rvDFilter, 8);
        viewIdMap.put(com.melnotix.my.R.id.vpPropPageFragment, 9);
        viewIdMap.put(com.melnotix.my.R.id.propLoading, 10);
    }
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public PropertyCommonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the slot count: slot 0 for the root plus the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }
    private PropertyCommonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so slot 2
        // comes first; a new view needs both a slot and a matching parameter in that order.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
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
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
