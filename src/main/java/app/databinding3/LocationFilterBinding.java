/*
 * Binds the location filter screen. mapBindings fills eighteen slots: the action bar's binding
 * goes in slot 1 and the filter row views in 2 to 17. The constructor hands them to the base class
 * and registers the action bar as a contained binding. Dirty bit 0x1L records a change in the
 * action bar binding and 0x2L a full rebind, and each pass clears both and then runs the action
 * bar's pending bindings. The view model is stored but marks nothing dirty.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;
import com.melnotix.my.dash.viewmodels.LocationViewModel;

/**
 * Binding of activity_locations: the action bar include and the filter rows. The layout binds no
 * expression; the view model is only kept for the activity.
 */
public class LocationFilterBinding extends SearchFilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, 1 the included layout, then the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Lists the includes found under slot 0, the root: the layout named actionbar goes into
        // slot 1 and is inflated from R.layout.actionbar.
        sIncludes.setIncludes(0,
            new String[]{"actionbar"},
            new int[]{1},
            new int[]{R.layout.actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filterLayout, 2);
        sViewsWithIds.put(R.id.containerFilterHeader, 3);
        sViewsWithIds.put(R.id.tvFilterHeader, 4);
        sViewsWithIds.put(R.id.tvFilterCount, 5);
        sViewsWithIds.put(R.id.headerSeparator, 6);
        sViewsWithIds.put(R.id.locationGroup, 7);
        sViewsWithIds.put(R.id.tvLocationSelected, 8);
        sViewsWithIds.put(R.id.locationSeparator, 9);
        sViewsWithIds.put(R.id.categoryGroup, 10);
        sViewsWithIds.put(R.id.tvCategorySelected, 11);
        sViewsWithIds.put(R.id.categorySeparator, 12);
        sViewsWithIds.put(R.id.tvSortLabel, 13);
        sViewsWithIds.put(R.id.sortSpinner, 14);
        sViewsWithIds.put(R.id.tvSortSelected, 15);
        sViewsWithIds.put(R.id.sortSeparator, 16);
        sViewsWithIds.put(R.id.tvResultCount, 17);
    }

    // Slot 0, the root view, has no field in the base class.
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public LocationFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 matches the size given to IncludedLayouts: the root, one include and sixteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private LocationFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included layout is observed as a local field, in include order.
        super(bindingComponent, root, 1
            , (ActionBarBinding) bindings[1]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[3]
            , (Spinner) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (View) bindings[9]
            , (View) bindings[12]
            , (View) bindings[16]
            , (View) bindings[6]
            );
        // Registering the action bar as contained ties its rebinds to this binding, which
        // invalidateAll, hasPendingBindings and executeBindings below rely on.
        setContainedBinding(toolbar);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2L is the full-rebind bit. Bit 0x1L is left for the action bar's field change, so
            // the two never collide.
            mDirtyFlags = 0x2L;
        }
        // Also invalidates the action bar so that its pass reruns along with this one.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work can sit in the action bar alone, for example after its own invalidateAll,
        // while this binding's flags are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LocationViewModel variable) {
        // Only stores the model. No dirty bit is set and no rebind is requested, since no
        // expression reads it.
        this.mViewModel = variable;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false, so the caller learns it
        // was not set.
        if (app.res.BR.viewModel == variableId) {
            setViewModel((LocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only a change reported with BR._all, the whole-object id, marks bit 0x1L. A
                // change of a single property returns false and triggers nothing.
                if (fieldId == app.res.BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the action bar's pending bindings after clearing this binding's flags, even when
        // only this binding was dirty.
        executeBindingsOn(toolbar);
    }
}
