/*
 * Resolves the photo-editing layout's views and hands them to the base class; no data flows
 * through this binding. The constructor maps 9 slots, with slot 0 as the root and slots 1 to 8 as
 * the ids in the static table. It then tags the root and runs invalidateAll. With no variables,
 * executeBindings only clears the dirty flags, and every change to the views is made by callers
 * through the public fields.
 */
package app.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

import com.melnotix.imagecropper.MudahCropImageView;

public class EditPhotoBindingImpl extends EditPhotoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slot numbers here are the indices the private constructor reads. For example,
        // edit_crop_image_view lands in slot 6 and is cast to the crop view type.
        sViewsWithIds.put(R.id.action_bar_edit_image, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.toolbar_edit_photo_text_container, 3);
        sViewsWithIds.put(R.id.toolbar_edit_photo_title, 4);
        sViewsWithIds.put(R.id.btn_edit_photo_done, 5);
        sViewsWithIds.put(R.id.edit_crop_image_view, 6);
        sViewsWithIds.put(R.id.rotate_left, 7);
        sViewsWithIds.put(R.id.rotate_right, 8);
    }
    // views
    private final ConstraintLayout mRootLayout;

    public EditPhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root in slot 0 plus the 8 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EditPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Toolbar) bindings[1]
            , (ImageButton) bindings[2]
            , (AppCompatTextView) bindings[5]
            , (MudahCropImageView) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (LinearLayout) bindings[3]
            , (AppCompatTextView) bindings[4]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Only the root had a binding tag to clear; the other views were found by id.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Only bit 0x1 is ever set, by invalidateAll. The starting value of -1 makes a bind show as
     * pending before that.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Reports true for any variableId without storing anything.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply. Clearing the flags makes hasPendingBindings return false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
