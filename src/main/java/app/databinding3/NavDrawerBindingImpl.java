/*
 * Binds the navigation drawer layout, whose root is the NavigationView and whose logout loading
 * view is found by its id. The constructor maps both views, tags the root and requests a first
 * rebind. dirtyFlags is shared under the instance lock: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;

import com.melnotix.my.R;

/**
 * Binding of the default drawer layout; the sw720dp variant is bound by LogoutNavigationBinding.
 * It has no binding expressions, so a binding pass only clears the dirty flag.
 */
public class NavDrawerBindingImpl extends NavigationDrawerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Slot 1 of the bindings array receives the loading view; slot 0 is the root.
        viewIdMap.put(R.id.pb_logout_loading, 1);
    }

    private long dirtyFlags;

    public NavDrawerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 2 sizes the bindings array for the root and the loading view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private NavDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (NavigationView) bindings[0], (FrameLayout) bindings[1]);
        // -1 marks every bit dirty until the first binding pass.
        this.dirtyFlags = -1L;
        this.navigationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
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
        // Returns false because the layout observes no fields, so no change can schedule a rebind.
        return false;
    }
}
