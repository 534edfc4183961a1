/*
 * Binds a layout whose root ConstraintLayout holds an included actionbar layout and a
 * FragmentContainerView, and passes both to FragmentContainerBinding. The static tables tell
 * mapBindings to fill a three-slot array: slot 0 is the root, slot 1 the included actionbar
 * binding and slot 2 the view with id buildingLandingHostFragment. No variables are bound.
 * dirtyFlags only records that the include changed or that a full pass is due, and executeBindings
 * clears it and forwards to the included toolbar binding.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.melnotix.my.R;

public class BuildingLandingBinding extends FragmentContainerBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;

    private final ConstraintLayout rootLayout;

    static {
        // The size 3 matches the three binding slots, and setIncludes(0, ...) says the view at
        // index 0 holds the actionbar include, whose binding goes to slot 1.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[]{"actionbar"},
                new int[]{1},
                new int[]{R.layout.actionbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.buildingLandingHostFragment, 2);
    }

    public BuildingLandingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private BuildingLandingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects; its only entry, local field 0, is handled by
        // onChangeActionBar through onFieldChange.
        super(bindingComponent, root, 1
                , (ActionBarBinding) bindings[1]
                , (FragmentContainerView) bindings[2]
        );
        // This runs after super has assigned toolbarInclude. It makes this binding the include's
        // container, so the include's rebind requests are handled through this binding.
        this.setContainedBinding(this.toolbarInclude);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    /**
     * Only a whole-object change (BR._all) counts; it sets bit 1, below the full-rebind bit 0x2,
     * and any other field id returns false.
     */
    private boolean onChangeActionBar(ActionBarBinding ActionBar, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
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
        boolean  result = false;
        switch (localFieldId) {
            case 0 :
                {
                    result = onChangeActionBar((ActionBarBinding) object, fieldId);
                    break;
                }
        }
        return result;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }


        executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the include also counts, so this returns true when only the toolbar has
        // unbound changes.
        if (this.toolbarInclude.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is one bit above the include's bit 0x1. The include is invalidated too, so its
            // own views are rebound in the same pass.
            this.dirtyFlags = 0x2;
        }
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }
}
