/*
 * Concrete binding for the info-box layout, with no binding expressions. mapBindings fills a
 * five-slot array in which slot 0 is the root ConstraintLayout and slots 1 to 4 come from the id
 * table. The private constructor casts these slots into the parent's fields. executeBindings only
 * clears the dirty flag that invalidateAll sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class InfoImageBinding extends InflateInfoBoxBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ivInfoImage, 1);
        sViewsWithIds.put(R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.toolTip, 4);
    }

    public InfoImageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private InfoImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 (ivIcon) becomes icon and slot 1 (ivInfoImage) becomes infoImage, so parameter
        // order differs from slot order. Slot 0 is passed on as the parent's root.
        super(bindingComponent, view, 0
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
        );
        // The super call has already set root, so its binding tag can be cleared here now that
        // mapBindings has read it.
        this.root.setTag(null);
        setRootTag(view);
        // Sets the dirty flag to 1 and schedules a rebind that only resets the flag.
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
