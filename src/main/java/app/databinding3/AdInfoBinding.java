/*
 * Binds the ad details layout to the view fields declared by AdViewGeneralDetailBinding, with no
 * variables or expressions to evaluate. The public constructor collects the views into a four-slot
 * array through mapBindings, the private one passes the slots to the superclass, and the
 * dirty-flag methods only track whether a rebind is pending.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class AdInfoBinding extends AdViewGeneralDetailBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    private final LinearLayout rootLayout2;
    private long dirtyFlags  = -1;

    static {
        // Maps each plain view id to its slot in the bindings array; slot 0 is left for the root
        // LinearLayout.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tlAdInfo, 1);
        viewIds.put(R.id.tvAdDetails, 2);
        viewIds.put(R.id.llDescriptionParam, 3);
    }
    public AdInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private AdInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TableLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root has no superclass field, so this class keeps its own reference to clear the
        // root's binding tag.
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and reports success, since the layout declares no variables to
        // store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
                // With nothing to bind, executing only clears the dirty flag.
                dirtyFlags = 0;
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
                dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
