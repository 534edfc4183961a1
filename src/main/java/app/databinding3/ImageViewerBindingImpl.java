/*
 * Concrete binding for the gallery screen. A static table maps three view ids to slots,
 * mapBindings builds a four-slot array, and the constructor hands the views to ImageViewerBinding
 * before queuing the first rebind. The layout declares no variables, so setVariable rejects every
 * id and a binding pass only resets the dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melnotix.my.R;

/**
 * Binds the gallery screen. It has no variables, so a rebind only clears the dirty flag.
 */
public class ImageViewerBindingImpl extends ImageViewerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    /**
     * All bits are set until the constructor's invalidateAll reduces this to one bit; zero means
     * up to date.
     */
    private long dirtyFlags = -1L;

    static {
        // Slot 0 is the root; the three views found by id take 1 to 3.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.viewPager, 1);
        viewIds.put(R.id.closeButton, 2);
        viewIds.put(R.id.recyclerThumbs, 3);
    }

    public ImageViewerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private ImageViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: slot 2 (closeButton), then slot 3
        // (recyclerThumbs), then slot 1 (viewPager).
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[3]
                , (ViewPager2) bindings[1]
        );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view for later lookup by DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that no variable id belongs to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole pass.
            dirtyFlags = 0;
        }
    }
}
