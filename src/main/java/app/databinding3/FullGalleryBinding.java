/*
 * Binds a layout with a ConstraintLayout root and a PhotoView with id img_full_gallery, and hands
 * the PhotoView to AdViewFullGalleryBinding. Nothing is observed and there are no variables, so
 * dirtyFlags only tracks whether a first or forced pass is still due, and executeBindings just
 * clears it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.melnotix.my.R;

public class FullGalleryBinding extends AdViewFullGalleryBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;

    private final ConstraintLayout rootLayout;

    static {
        // With no includes, mapBindings fills a two-slot array: slot 0 is the root and slot 1 the
        // PhotoView.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.img_full_gallery, 1);
    }

    public FullGalleryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private FullGalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there is nothing to observe, so onFieldChange has no case
        // and returns false.
        super(bindingComponent, root, 0
                , (PhotoView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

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
    public void invalidateAll() {
        synchronized(this) {
            // With no observed fields, 0x1 is the only bit in use and means that a full pass is
            // due.
            this.dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
