/*
 * Connects a card layout holding a border view and a badge list to its binding base class, with no
 * variables or expressions to evaluate. The public constructor has the library scan the inflated
 * view tree into a three-slot array. The private constructor then hands slots 1 and 2 to the
 * superclass and keeps slot 0 as the root card. One dirty bit is set by invalidateAll and cleared
 * by executeBindings, so hasPendingBindings is true only between a rebind request and the next
 * pass.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

public class BadgesBinding extends AdViewBadgeBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the private constructor: 1 becomes the plain
        // View and 2 the RecyclerView, while slot 0 is left for the root.
        sViewsWithIds.put(R.id.borderColor, 1);
        sViewsWithIds.put(R.id.rvBadges, 2);
    }

    private final CardView mRootLayout;

    private long mDirtyFlags = -1L;

    public BadgesBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private BadgesBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (View) bindings[1], (RecyclerView) bindings[2]);
        this.mRootLayout = (CardView) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        // Leaves the single dirty bit set and schedules a first pass.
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
            // No view values are computed, so clearing the flag is the whole pass; it is what
            // makes hasPendingBindings return false again.
            mDirtyFlags = 0;
        }
    }
}
