/*
 * Binds a promo block into the InfoRowBinding2 base: a title, two description lines and a show-me
 * button inside a LinearLayout root. All four views are found by id. Nothing is observed, so dirty
 * bit 0x1 only tracks invalidateAll and executeBindings clears it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class PromoBlockAltBinding extends InfoRowBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views take slots 1 to 4 in this order. Slot 0 is the root, which gives the 5 slots
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_desc1, 2);
        sViewsWithIds.put(R.id.tv_desc2, 3);
        sViewsWithIds.put(R.id.btn_show_me, 4);
    }
    // views
    private final LinearLayout rootLayout;

    public PromoBlockAltBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PromoBlockAltBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the button first, then desc1, then desc2, and the title last. The slots
        // are therefore passed as 4, 2, 3, 1 rather than in slot order.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variableId and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local fields, so no change is ever recorded.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
