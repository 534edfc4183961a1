/*
 * Binds the ad item layout's views to the typed fields of CoverPhotoBaseBinding and has no bound
 * variables. The public constructor finds ten views through mapBindings and hands them to the
 * private one. That constructor casts them into the superclass fields, clears overlayLayout's tag
 * and marks the binding dirty. Nothing is bound, so executeBindings only resets the dirty flag.
 * After the first pass hasPendingBindings reports false until invalidateAll runs again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

import com.google.android.material.imageview.ShapeableImageView;

public class AdItemBindingImpl extends CoverPhotoBaseBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 is the layout root, so IDs start
     * at 1, and the highest slot, 9, gives the array size of ten passed to mapBindings below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.line_one, 2);
        sViewsWithIds.put(R.id.imv_ad_image, 3);
        sViewsWithIds.put(R.id.tv_subject, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
        sViewsWithIds.put(R.id.tv_status_title, 6);
        sViewsWithIds.put(R.id.tv_status, 7);
        sViewsWithIds.put(R.id.tv_status_full, 8);
        sViewsWithIds.put(R.id.tooltip, 9);
    }

    public AdItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by index, not by argument order. For example, imv_ad_image is
        // registered at 3 and is read from bindings[3] as the first view argument. A type mismatch
        // fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[4]
        );
        // The view carried a binding tag only so mapBindings could find it. Clearing it leaves
        // getTag free for app code.
        this.overlayLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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

}
