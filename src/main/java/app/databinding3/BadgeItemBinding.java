/*
 * Binds the badge item layout, a CardView root holding an icon and a text view, to the fields of
 * ItemBadgeBinding. The view tree is mapped into three slots, root first, and since the layout
 * declares no variables, binding work reduces to setting and clearing a single dirty bit.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class BadgeItemBinding extends ItemBadgeBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x1.
     */
    private long dirtyFlags  = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ivBadgeIcon, 1);
        viewIds.put(R.id.tvBadgeText, 2);
    }
    public BadgeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private BadgeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root card is both slot 0 and a superclass field, so its binding tag is cleared
        // through that field before the root is tagged with this binding.
        this.cardView.setTag(null);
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
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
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
