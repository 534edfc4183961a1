/*
 * Concrete binding for the building card layout that only maps views and binds no variables. A
 * static table gives each view id a slot in the array that mapBindings fills, and the private
 * constructor hands those slots to ItemApartmentDirectoryBinding, clears the CardView's tag and
 * schedules a rebind. With no variables, setVariable stores nothing and executeBindings only
 * clears the dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class BuildingCardBinding extends ItemApartmentDirectoryBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps thirteen view ids to slots 1 to 13; mapBindings is told there are 14 slots, and slot 0
     * is the one passed on as the CardView.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.melnotix.my.R.id.clContainer, 1);
        sViewsWithIds.put(com.melnotix.my.R.id.ivImage, 2);
        sViewsWithIds.put(com.melnotix.my.R.id.tvBuildingName, 3);
        sViewsWithIds.put(com.melnotix.my.R.id.tvDeveloperName, 4);
        sViewsWithIds.put(com.melnotix.my.R.id.tvSalePriceLabel, 5);
        sViewsWithIds.put(com.melnotix.my.R.id.tvSalePrice, 6);
        sViewsWithIds.put(com.melnotix.my.R.id.saleGroup, 7);
        sViewsWithIds.put(com.melnotix.my.R.id.tvRentalPriceLabel, 8);
        sViewsWithIds.put(com.melnotix.my.R.id.tvRentalPrice, 9);
        sViewsWithIds.put(com.melnotix.my.R.id.rentGroup, 10);
        sViewsWithIds.put(com.melnotix.my.R.id.tvBuildingInfo, 11);
        sViewsWithIds.put(com.melnotix.my.R.id.tvForSale, 12);
        sViewsWithIds.put(com.melnotix.my.R.id.tvForRent, 13);
    }

    public BuildingCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BuildingCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ItemApartmentDirectoryBinding's parameter order, not slot order:
        // clContainer in slot 1 comes first, then the CardView in slot 0, and rentGroup (10) comes
        // before saleGroup (7).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // The CardView's tag is cleared once mapping is done, and setRootTag records this binding
        // on the root view.
        this.cardView.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones value mDirtyFlags holds after field initialisation
        // with 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled; true comes back for every id and the argument is ignored.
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
            // With nothing to bind, clearing the flag under the lock is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; this initializer runs after the superclass constructor returns
     * and before invalidateAll narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
