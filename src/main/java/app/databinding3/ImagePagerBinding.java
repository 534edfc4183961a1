/*
 * Concrete binding for an image pager layout. mapBindings fills a four-slot array (the root, a
 * RecyclerView of images, a zoom icon and a tab indicator), and the constructor hands the three
 * child views to the superclass. No variables or observable fields are bound, so executeBindings
 * only clears the flag that invalidateAll sets to 0x1.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melnotix.my.R;

public class ImagePagerBinding extends AdViewImagesBinding {

    /**
     * There are no included layouts; the three child views are found by id alone through the map
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array, and slot 0 stays reserved for the root
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvPager_images, 1);
        sViewsWithIds.put(R.id.icon_zoom, 2);
        sViewsWithIds.put(R.id.tab_indicator, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public ImagePagerBinding(@NonNull final DataBindingComponent bindingComponent,
                             @NonNull final View root) {
        // 4 slots: the root plus the three ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImagePagerBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // The arguments follow the superclass constructor order, not slot order: the zoom icon
        // (slot 2) comes first, then the list (slot 1) and the tab layout (slot 3).
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[1]
                , (TabLayout) bindings[3]
        );
        // -1 is replaced at once by invalidateAll, which leaves only bit 0x1 set.
        this.mDirtyFlags = -1L;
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
        // localFieldCount is 0, so no local field ever reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is pushed to the views; clearing the flag is what makes hasPendingBindings
            // return false again.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
