/*
 * Binds an empty search result layout, an image and a message inside a root ConstraintLayout, with
 * no variables or observed fields. The constructor maps three slots, gives the image and text to
 * the superclass, clears the root's tag and schedules one bind, which only resets the dirty mask.
 */
package app.databinding3;

import com.melnotix.my.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SearchEmptyBinding extends PropResultNotFoundBinding {


    private static final IncludedLayouts includedLayouts;
    static {
        includedLayouts = null;
    }
    private static final SparseIntArray viewIdMap;
    static {
        // Slots 1 and 2 come from these ids; slot 0 is the root, found by its tag.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.melnotix.my.R.id.ivNoResultFound, 1);
        viewIdMap.put(com.melnotix.my.R.id.tvSearchEmpty, 2);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the mask to 0x1.
     */
    private long dirtyFlags = -1L;

    public SearchEmptyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private SearchEmptyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Accepts any variable id and stores nothing.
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
