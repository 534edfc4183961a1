/*
 * Concrete PropLandingStateItemBinding for a state card: a ConstraintLayout root, a shaped image,
 * a state name and a listing count. The constructor maps four slots, passes them to the superclass
 * and schedules a first bind. There are no variables, includes or observed fields, so
 * executeBindings only clears dirtyFlags.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.melnotix.my.R;

public class StateItemBinding extends PropLandingStateItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    /**
     * All bits stay set until the first executeBindings, so the card reports pending work until
     * then; invalidateAll sets the value to 0x1.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ivImage, 1);
        viewIds.put(R.id.tvStateName, 2);
        // tvListingCount is slot 3, yet it is passed before tvStateName (slot 2) to match the
        // superclass parameter order.
        viewIds.put(R.id.tvListingCount, 3);
    }

    public StateItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private StateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ShapeableImageView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
        );
        // this.root is the superclass field for slot 0, not the root parameter; it loses its
        // mapping tag before setRootTag(root) runs.
        this.root.setTag(null);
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
