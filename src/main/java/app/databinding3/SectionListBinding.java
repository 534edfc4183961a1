/*
 * Concrete AdViewExpandableBinding for a section panel whose root LinearLayout holds a scaling
 * grid, a linear section and an expandable list. The constructor maps four slots and passes them
 * to the superclass, which exposes the root as rightPanel. There are no variables, includes or
 * observed fields, so a binding pass only clears dirtyFlags.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;
import com.melnotix.my.dash.ui.adview.behavior.GridViewAutoScale;

public class SectionListBinding extends AdViewExpandableBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    /**
     * All bits stay set until the first executeBindings; invalidateAll sets the value to 0x1.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // The slots are grid (1), linear section (2) and expandable list (3), but the superclass
        // takes them in the order expandable (3), grid (1), linear (2), root (0).
        viewIds.put(R.id.grid_section, 1);
        viewIds.put(R.id.linear_section, 2);
        viewIds.put(R.id.expandable_section, 3);
    }

    public SectionListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private SectionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ExpandableListView) bindings[3]
                , (GridViewAutoScale) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[0]
        );
        // rightPanel is the root (slot 0), so its mapping tag is cleared before the root is tagged
        // with this binding.
        this.rightPanel.setTag(null);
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
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
