/*
 * Binds the empty selling layout, whose root is a scroll view holding a title, a start button and
 * an image. None of these views is data-bound. The views are gathered into a four-slot array and
 * passed by slot to the parent constructor, and each binding pass only resets the dirty flag.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class EmptySellingBindingImpl extends EmptySellingBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Slots for the views found by id are title 1, button 2 and image 3; slot 0 is the root
        // scroll view.
        viewsWithIds.put(R.id.tvTitle, 1);
        viewsWithIds.put(R.id.btnStartSelling, 2);
        viewsWithIds.put(R.id.ivEmptyImage, 3);
    }

    /**
     * All bits are set until invalidateAll in the constructor replaces the value with 0x1.
     */
    private long dirtyFlags = -1;

    public EmptySellingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The layout has no variables; every id is still reported as set while nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            // 0x1 is the only flag this binding uses, and it means a full rebind is pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private EmptySellingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to fit the parent's parameters: the button comes from slot 2,
        // the image from 3, the scroll view from 0 and the title from 1.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (NestedScrollView) bindings[0]
                , (AppCompatTextView) bindings[1]
        );
        // The root was found by its tag. That tag is cleared here before setRootTag ties the root
        // view to this binding.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
