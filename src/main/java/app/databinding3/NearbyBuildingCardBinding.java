/*
 * Wraps a card layout whose only content is one included building-item layout, and forwards
 * binding work to that nested binding. The public constructor scans the view into two slots, the
 * root card and the include. The private constructor passes the include to the superclass and
 * registers it as contained. invalidateAll, hasPendingBindings and executeBindings each handle
 * this binding's own flags and then consult or drive the nested one.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class NearbyBuildingCardBinding extends AdNearbyBuildingItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Two slots: 0 is the root card and 1 the single include inside it, as the setIncludes
        // call records.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"item_nearby_building"}, new int[] {1}, new int[] {R.layout.item_nearby_building});
        // No view is looked up by id, so the id map stays null.
        sViewsWithIds = null;
    }

    private final CardView mRootLayout;

    private long mDirtyFlags = -1L;

    public NearbyBuildingCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private NearbyBuildingCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field, id 0, which is the id onFieldChange handles.
        super(bindingComponent, view, 1, (NearbyBuildingBinding) bindings[1]);
        setContainedBinding(this.clNearbyBuilding);
        this.mRootLayout = (CardView) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation, while bit 0x1 is set only by
                // onChangeNearbyBuilding.
                mDirtyFlags = 0x2L;
        }
        this.clNearbyBuilding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with its own flags clear, this binding reports pending work while the nested one
        // still has some.
        if (this.clNearbyBuilding.hasPendingBindings()) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        switch (localFieldId) {
            case 0 :
                return onChangeNearbyBuilding((NearbyBuildingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNearbyBuilding(NearbyBuildingBinding object, int fieldId) {
        // Only the catch-all property id sets bit 0x1; any other id returns false.
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing is set here, whichever bit was pending: clearing the flags and running the
        // nested pass is the whole of executeBindings.
        ViewDataBinding.executeBindingsOn(this.clNearbyBuilding);
    }
}
