/*
 * Binds the bottom ad layout, made of a root container, an image and a text view. The layout
 * declares no variables, so a binding pass only clears the dirty flag. The constructor collects
 * the views into an array, hands the image and the text to the parent binding, and keeps the root
 * container for itself.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class AdviewBottomBindingImpl extends ImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // These numbers are slots in the array that mapBindings fills. Slot 0 holds the root, so
        // the image goes to slot 1 and the text to slot 2, which matches the casts in the private
        // constructor.
        viewsWithIds.put(R.id.ivAdviewBottomSecondary, 1);
        viewsWithIds.put(R.id.tvAdviewBottomSecondary, 2);
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll overwrites it with the
     * single bit 0x1.
     */
    private long dirtyFlags = -1;

    public AdviewBottomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 3 is the size of the view array: root, image and text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private final ConstraintLayout container;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, yet every id is reported as accepted and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so the pass only marks the binding as up to
            // date.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private AdviewBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings found the root by its tag; once mapped, the tag is cleared, and setRootTag
        // records this binding on the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
