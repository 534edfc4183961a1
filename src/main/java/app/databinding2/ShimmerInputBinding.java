/*
 * Binding for a text input layout, with no binding expressions. mapBindings fills a six-slot array
 * in which slot 0 is the root ConstraintLayout and slots 1 to 5 are the views in the id table. The
 * private constructor hands all six to the parent in the parent's parameter order. invalidateAll
 * sets a dirty flag, and executeBindings clears it without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.melnotix.my.R;

public class ShimmerInputBinding extends TextInputFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.shimmer_container, 1);
        sViewsWithIds.put(R.id.container_view, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.inputBox, 4);
        sViewsWithIds.put(R.id.etField, 5);
    }

    public ShimmerInputBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ShimmerInputBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the order 2 (container_view), 5 (etField), 4 (inputBox), 0 (root), 1
        // (shimmer_container) and 3 (title). Changing the id table means changing these indices
        // too.
        super(bindingComponent, view, 0
                , (ConstraintLayout) bindings[2]
                , (TextInputEditText) bindings[5]
                , (TextInputLayout) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (View) bindings[1]
                , (AppCompatTextView) bindings[3]
        );
        // Uses the field that the parent constructor set, so this line must come after the super
        // call.
        this.innerLayout.setTag(null);
        setRootTag(view);
        // Sets the dirty flag to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
