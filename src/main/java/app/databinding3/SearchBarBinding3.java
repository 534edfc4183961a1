/*
 * Concrete binding for the home search bar. mapBindings fills five slots from the root
 * ConstraintLayout and four ids, and the constructor hands them to HomeSearchBarItemBinding in
 * that class's parameter order rather than slot order. It then clears the root's tag, tags root
 * with itself and calls invalidateAll(), which sets one bit and requests a pass that only clears
 * it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

/**
 * Binds the home search bar item. It has no variables or includes, so executeBindings() only clears
 * the dirty flags.
 */
public class SearchBarBinding3 extends HomeSearchBarItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.searchGroupView, 1);
        viewIds.put(R.id.ivSearchIcon, 2);
        viewIds.put(R.id.etSearch, 3);
        viewIds.put(R.id.ivClearEdit, 4);
    }

    public SearchBarBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private SearchBarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments go as slot 0 root, 3 etSearch, 4 ivClearEdit, 2 ivSearchIcon and 1
        // searchGroupView; any change to viewIds must keep these indices matched.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[2], (View) bindings[1]);

        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and ignored, since no variable fields exist.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered (the count is 0), so there is no field id to route here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

    }
}
