/*
 * Binds a list-item layout to its base class; the layout has an image, building and developer
 * names, and sale and rent labels, and no variables or expressions are evaluated. The public
 * constructor scans the view into six slots, and the private one passes all of them to the
 * superclass. A single dirty bit, set by invalidateAll and cleared by executeBindings, is the only
 * state hasPendingBindings reports.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.melnotix.my.R;

public class BuildingItemBinding2 extends NearByPropertiesItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, matched by tag rather than id, so the ids here fill slots 1 to 5.
        sViewsWithIds.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.tvBuildingName, 2);
        sViewsWithIds.put(R.id.tvDeveloperName, 3);
        sViewsWithIds.put(R.id.tvForSale, 4);
        sViewsWithIds.put(R.id.tvForRent, 5);
    }


    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public BuildingItemBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private BuildingItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 5 (tvForRent) is passed before slot 4 (tvForSale) to follow the superclass
        // parameter order. Both are AppCompatTextView, so a swapped order would still compile.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (ShapeableImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4]);
        // rootLayout is the superclass field that received slot 0; clearing its tag removes the
        // marker the scan used.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
