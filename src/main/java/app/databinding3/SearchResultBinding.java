/*
 * Concrete binding for a search result screen. mapBindings fills seven slots: slot 0 is the root
 * ConstraintLayout, kept in a private field, and slots 1 to 6 are the found and detail texts, the
 * results list, the not-found frame, a progress bar and a group. The constructor passes those six
 * views to ApartmentDirectoryBinding, clears the root tag, attaches itself to root and
 * invalidates, which requests one rebind.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

/**
 * Binds the apartment search result layout. It has no variables or includes, so executeBindings()
 * only clears the dirty flags.
 */
public class SearchResultBinding extends ApartmentDirectoryBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;


    static {
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tvSearchFound, 1);
        viewIds.put(R.id.tvSearchDetail, 2);
        viewIds.put(R.id.rvApartmentDetails, 3);
        viewIds.put(R.id.fl_result_not_found, 4);
        viewIds.put(R.id.propLoading, 5);
        viewIds.put(R.id.group_result_found, 6);
    }

    public SearchResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }
    private SearchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: frame (4), group (6), progress bar (5),
        // list (3), then tvSearchDetail (2) and tvSearchFound (1). Both texts share one type, so
        // swapping those two would still compile.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4], (Group) bindings[6], (ProgressBar) bindings[5]
                , (RecyclerView) bindings[3], (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no includes, pending work means only a nonzero dirtyFlags, read under the same lock
        // the writers use.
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
            // Bit 1 is the only bit used here. It forces one pass in which executeBindings() clears
            // it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing the value, because no variables exist.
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
            this.dirtyFlags = 0L;
        }

    }
}
