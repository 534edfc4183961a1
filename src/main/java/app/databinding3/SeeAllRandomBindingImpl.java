/*
 * Binds the see-all item, which has a square container as its root and one text view, and no
 * variables. mapBindings fills two slots, both views go to the parent constructor, and each
 * binding pass only resets the dirty flag to mark the binding current.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;
import com.melnotix.my.dash.utils.customview.SquareRelativeLayout;

public class SeeAllRandomBindingImpl extends SeeAllRandomBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // The text is found by id into slot 1; slot 0 holds the root container.
        viewsWithIds.put(R.id.tvSeeAll, 1);
    }

    /**
     * Overwritten with 0x1 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    public SeeAllRandomBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // There are no variables to set, yet every id gets true.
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
            // Marks a full rebind pending, and requestRebind schedules the pass that clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private SeeAllRandomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SquareRelativeLayout) bindings[0]
                , (TextView) bindings[1]
        );
        // Clears the root's tag after mapping, and setRootTag links the container to this binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
