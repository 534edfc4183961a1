/*
 * Binds a card that wraps the item_nearby_building include. The root CardView sits in slot 0, and
 * the include's binding sits in slot 1 and becomes the clNearbyBuilding child. With no variables
 * of its own, the class only tracks dirty bits and passes invalidation, pending checks and
 * execution on to that child.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class NearbyBuildingBinding2 extends NearbyBuildingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0
            , new String[] {"item_nearby_building"}
            , new int[] {1}
            , new int[] {R.layout.item_nearby_building});
        // No views are found by id; the include is the only mapped item besides the root.
        sViewsWithIds = null;
    }
    // views
    private final CardView rootLayout;

    public NearbyBuildingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NearbyBuildingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included building binding is field 0.
        super(bindingComponent, root, 1
            , (NearbyBuildingBinding) bindings[1]
            );
        // Makes clNearbyBuilding a child so its changes reach this binding.
        setContainedBinding(clNearbyBuilding);

        this.rootLayout = (CardView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is local field 0 (clNearbyBuilding); 0x2 requests a full rebind.
                this.dirtyFlags = 0x2L;
        }
        // The child is invalidated after this bit is set and before requestRebind, so the single
        // scheduled pass covers both.
        this.clNearbyBuilding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child makes this binding report pending too, even when its own bits
        // are 0.
        if (clNearbyBuilding.hasPendingBindings()) {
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
            // Field 0 is the only case. For example, an all-properties change from the child ORs
            // in 0x1, turning flags of 0 into 1.
            return onNearbyChanged((NearbyBuildingBinding) object, fieldId);
        }
        return false;
    }

    private boolean onNearbyChanged(NearbyBuildingBinding object, int fieldId) {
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
            // Clearing first means a change the child reports while it executes is kept for the
            // next pass.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.clNearbyBuilding);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
