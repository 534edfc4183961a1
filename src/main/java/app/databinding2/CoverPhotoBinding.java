/*
 * Binds the cover photo layout by finding its views once and handing them to the base class. It
 * declares no variables and no observed fields, so a binding pass does nothing but clear the dirty
 * flag. The public constructor runs mapBindings over the view tree into a nine-slot array, and the
 * private constructor casts each slot to its view type, clears the tag on mainLayout and calls
 * invalidateAll. invalidateAll marks the binding dirty and asks for a rebind; executeBindings
 * later resets the flag, so hasPendingBindings stays false until the next invalidateAll.
 */
package app.databinding2;

import com.melnotix.my.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CoverPhotoBinding extends CoverPhotoBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 holds the root, so ids fill
     * slots 1 to 8, and the array passed to mapBindings needs nine entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_layout, 1);
        sViewsWithIds.put(R.id.image_to_upload, 2);
        sViewsWithIds.put(R.id.cover_photo_hint, 3);
        sViewsWithIds.put(R.id.cover_photo_text, 4);
        sViewsWithIds.put(R.id.edit_button, 5);
        sViewsWithIds.put(R.id.error_layout, 6);
        sViewsWithIds.put(R.id.error_title, 7);
        sViewsWithIds.put(R.id.error_retry_text, 8);
    }

    public CoverPhotoBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the base constructor's parameter order, not slot order. For example, the
     * error title in slot 7 is passed after the retry text in slot 8, and the FrameLayout in slot
     * 0 is passed last.
     */
    private CoverPhotoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.mainLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists here (see the flag mapping below), and assigning it replaces
                // whatever was pending.
                dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to views, so a pass only clears the flags under the same lock that
        // invalidateAll uses.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
