/*
 * Creates an EditPhotoBinding from an inflated screen whose views carry no bound expressions. The
 * public constructor maps eleven slots with mapBindings. The private one casts slots 1 to 10 into
 * the superclass fields, keeps slot 0 as the root ConstraintLayout, clears that root's tag and
 * schedules a first pass. executeBindings has nothing to apply, so it only clears the dirty flag.
 */
package app.databinding2;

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

public class EditPhotoBindingImpl extends EditPhotoBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each of the ten IDs gets its own slot from 1 to 10. Adding a view needs a new slot here, a
     * larger count in mapBindings and a matching cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_bar_edit_image, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.toolbar_edit_photo_text_container, 3);
        sViewsWithIds.put(R.id.toolbar_edit_photo_title, 4);
        sViewsWithIds.put(R.id.btn_edit_photo_done, 5);
        sViewsWithIds.put(R.id.edit_crop_image_view, 6);
        sViewsWithIds.put(R.id.replace, 7);
        sViewsWithIds.put(R.id.rotate_left, 8);
        sViewsWithIds.put(R.id.rotate_right, 9);
        sViewsWithIds.put(R.id.delete, 10);
    }
    // views
    private final ConstraintLayout rootLayout;

    public EditPhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private EditPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Toolbar) bindings[1]
            , (ImageButton) bindings[2]
            , (AppCompatTextView) bindings[5]
            , (AppCompatImageView) bindings[7]
            , (MudahCropImageView) bindings[6]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[10]
            , (LinearLayout) bindings[3]
            , (AppCompatTextView) bindings[4]
        );
        // Slot 0 is the root passed to mapBindings, so this cast requires the screen's top view to
        // be a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * -1 marks all bits dirty until invalidateAll sets it to 0x1 in the constructor.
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
