/*
 * Binds a layout that combines a loading state (loader view, progress bar, loading text and their
 * group) with an error state (retry view, retry button, error text and their group) to the fields
 * of ProgressLoaderBinding. The nine-slot array has the root ConstraintLayout in slot 0 and the
 * eight mapped ids in slots 1 to 8; the layout has no variables, so only a single dirty bit is
 * kept.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class LoaderErrorBinding extends ProgressLoaderBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags  = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.loaderView, 1);
        viewIds.put(R.id.progressBar, 2);
        viewIds.put(R.id.tvLoading, 3);
        viewIds.put(R.id.loaderGroup, 4);
        viewIds.put(R.id.retryErrorView, 5);
        viewIds.put(R.id.btnRetry, 6);
        viewIds.put(R.id.tvErrorMessage, 7);
        viewIds.put(R.id.errorGroup, 8);
    }
    public LoaderErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
    }
    private LoaderErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: for example
        // btnRetry in slot 6 becomes retryButton and tvLoading in slot 3 becomes loadingText.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The root has no superclass field, so this class keeps its own reference to clear the
        // root's binding tag.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success whatever the id, since there are no variables to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
