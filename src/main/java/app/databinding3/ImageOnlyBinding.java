/*
 * Binds a layout whose only tracked view is an image and which has no variables or observed
 * fields, so a bind pass just clears the dirty mask. The constructor maps the view, clears its
 * tag, registers the binding on the root and requests one initial rebind.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

public class ImageOnlyBinding extends ImageItemBinding {


    private static final IncludedLayouts includedLayouts;
    static {
        includedLayouts = null;
    }
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = null;
    }
    private long dirtyFlags = -1L;

    public ImageOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot with no id map and no includes, so mapBindings fills slot 0 from the layout's
        // binding tag, and that view is handed to the superclass as the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }
    private ImageOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[0]
            );
        this.image.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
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
}
