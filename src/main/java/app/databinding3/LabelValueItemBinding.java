/*
 * Concrete binding for a label and value row. A five-slot array from mapBindings holds the root
 * LinearLayout, an inner LinearLayout, label and value texts, and a description text, and the
 * constructor passes the four child views to the superclass. With no variables or watched fields,
 * the only state is mDirtyFlags, which invalidateAll sets to 0x1 and executeBindings clears.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class LabelValueItemBinding extends InfoRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 come from these ids, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_linear_item, 1);
        sViewsWithIds.put(R.id.label_linear, 2);
        sViewsWithIds.put(R.id.value_linear, 3);
        sViewsWithIds.put(R.id.tvUnverifiedDesc, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    public LabelValueItemBinding(@NonNull final DataBindingComponent bindingComponent,
                                 @NonNull final View root) {
        // 5 slots: the root plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LabelValueItemBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // The order follows the superclass constructor: label text (slot 2), inner layout (slot
        // 1), description (slot 4), then value text (slot 3).
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.mDirtyFlags = -1L;
        // The root is cast to LinearLayout, so the layout's top element must be one, or this line
        // throws ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        synchronized (this) {
            // Only the flag is reset, because this binding writes nothing into its views.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true only between invalidateAll and the next executeBindings.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
