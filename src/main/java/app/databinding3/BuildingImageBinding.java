/*
 * Concrete binding for a layout whose root ConstraintLayout holds one image view, ivBuildingImage.
 * The public constructor has ViewDataBinding.mapBindings fill a two-slot array, with the root in
 * slot 0 and the image in slot 1, and passes the image to the superclass. There are no variables,
 * includes or observed fields, so the cycle of invalidateAll(), requestRebind() and
 * executeBindings() only sets and clears one bit.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class BuildingImageBinding extends BuildingImageSliderItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private final ConstraintLayout rootLayout;
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ivBuildingImage, 1);
    }

    public BuildingImageBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the slot count: the root sits at 0 and ivBuildingImage at 1, as mapped in
        // viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }
    private BuildingImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings read from the root view; setRootTag then
        // attaches this binding to root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 forces one pass of executeBindings(), which only clears it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variable fields here, so every id is accepted and reported as set while the
        // value is dropped.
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
            this.dirtyFlags = 0L;
        }

    }
}
