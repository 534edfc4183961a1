/*
 * Finds the toolbar, title and WebView by id and does no binding work: the layout has no
 * variables, so executeBindings only clears the dirty flags. invalidateAll still sets bit 0x1 and
 * requests a rebind, which keeps hasPendingBindings true until that rebind runs.
 */
package app.binding;

import android.view.View;

import com.melnotix.my.R;

public class WebViewContentBindingImpl extends WebViewContentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All three views are found by id into slots 1 to 3, and slot 0 is the root, so the array size
     * is 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbarTitle, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WebViewContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebViewContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.webkit.WebView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing the value, since there is no variable to set.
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
            // Clearing the flags is the whole rebind, and it is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
