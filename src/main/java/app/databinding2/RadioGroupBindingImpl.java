/*
 * Fills a RadioGroupBinding from an inflated field layout with no bound variables. The public
 * constructor maps seven slots. The private one casts them into the superclass fields in parameter
 * order, clears the content layout's tag and requests a first pass. After that, executeBindings
 * only zeroes the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class RadioGroupBindingImpl extends RadioGroupBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 follow the order of the puts. Slot 0 is the root, which gives the seven slots
     * requested from mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.shimmer_container, 1);
        sViewsWithIds.put(R.id.container_view, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.radioGroup, 4);
        sViewsWithIds.put(R.id.tooltip, 5);
        sViewsWithIds.put(R.id.validationText, 6);
    }

    public RadioGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RadioGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by index, not by order. For example, radioGroup is registered at 4,
        // read from bindings[4] and passed third in the argument list.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (RadioGroup) bindings[4]
            , (View) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
        );
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Begins as -1, with all bits dirty, until invalidateAll sets 0x1.
     */
    private long dirtyFlags = -1;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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

}
