/*
 * Concrete binding for the property details screen with a toolbar, back button, title, list and
 * progress bar, all handed to ToolbarRecyclerBinding. There are no variables: the constructor maps
 * six slots, clears the ConstraintLayout's tag, records this binding on the root and marks a
 * rebind pending, and executeBindings only clears the dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class PropertyDetailsBinding extends ToolbarRecyclerBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five ids take slots 1 to 5; slot 0 is the ConstraintLayout held in mboundView0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBtnBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.rvPropertyDetails, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }

    // views
    private final ConstraintLayout mboundView0;

    public PropertyDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PropertyDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows ToolbarRecyclerBinding's parameter order, not slot order: back button (2),
        // progress bar (5), list (4), toolbar (1), title (3).
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears this view's tag once mapping is finished.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 0x1, keeping hasPendingBindings true
                // until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id reports success although no variable is stored.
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
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
