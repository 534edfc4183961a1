/*
 * Binds a location list screen: a ConstraintLayout with a toolbar, a title text view and a
 * RecyclerView. There are no variables, observed fields or includes, so the binding pass only
 * clears mDirtyFlags. The static id map places the three views into the slots the private
 * constructor casts.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class LocationListBinding extends FragmentLocationFilterBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LocationListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Included layouts are null because nothing is included; the 4 slots are the root plus the
        // three ids in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because the local field count is 0, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; no view values are set here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, with no variable behind it, so it only makes
                // hasPendingBindings true until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    private LocationListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Local field count 0; slots 3, 1 and 2 are the RecyclerView, toolbar and title, in the
        // order the parent constructor takes them.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    //static values and initialization
    static {
        // Slot 0 is not listed because the root fills it.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.toolbarTitle, 2);
        viewsWithIds.put(R.id.rvLocationList, 3);
    }
}
