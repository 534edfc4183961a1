/*
 * Connects a title-and-detail row layout to its base class, with no variables or expressions to
 * evaluate. The public constructor scans the view into three slots, and the private one passes
 * slots 2 and 1 to the superclass and keeps slot 0 as the root. invalidateAll sets one dirty bit
 * and schedules a rebind, executeBindings clears it, and hasPendingBindings is true only in
 * between.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class TitleDetailBinding extends BuildingSummaryItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvDetail, 2);
    }

    private final ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public TitleDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private TitleDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 (tvDetail) is passed before slot 1 (tvTitle) to follow the superclass parameter
        // order. Both are AppCompatTextView, so a swapped order would compile yet put the title in
        // the wrong field.
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        // Leaves one dirty bit pending, so a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
