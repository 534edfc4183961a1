/*
 * Binds a table row holding a label text view and a value text view, neither of which is
 * data-bound here. mapBindings fills a three-slot array, the two text views go to the parent
 * binding by slot, and the row itself is kept in a private field. Each binding pass only resets
 * the dirty flag.
 */
package app.databinding3;

import android.view.View;
import android.widget.TableRow;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class ParamRowBindingImpl extends DualTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the row; the label is found by id into slot 1 and the value into slot 2.
        viewsWithIds.put(R.id.tv_param_label, 1);
        viewsWithIds.put(R.id.tv_param_value, 2);
    }

    /**
     * Replaced by 0x1 once the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public ParamRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private final TableRow row;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts every variable id without storing anything, since the layout declares no
        // variables.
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private ParamRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // The root row is taken from slot 0; its tag is then cleared, and setRootTag links the row
        // to this binding.
        this.row = (android.widget.TableRow) bindings[0];
        this.row.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
