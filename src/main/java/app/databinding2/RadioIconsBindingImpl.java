/*
 * Builds a RadioIconsBinding from a layout that inflates to an array of root views rather than a
 * single root. The public constructor maps three slots across all roots. The private one uses
 * roots[0] as the binding root and slot 0 as rootLayout, tags every root and marks the binding
 * dirty. Nothing is bound, so executeBindings only clears that flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class RadioIconsBindingImpl extends RadioIconsBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivRadio, 1);
        sViewsWithIds.put(R.id.ivRadioCustom, 2);
    }

    /**
     * roots must not be empty, because the private constructor reads roots[0].
     */
    public RadioIconsBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private RadioIconsBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        // Tags every root, not only the first, so each one resolves back to this binding.
        setRootTag(roots);
        invalidateAll();
    }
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
