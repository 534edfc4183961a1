/*
 * Wraps the four views of the insert ad action bar for direct field access. The public constructor
 * has mapBindings find them by id, and the private one stores them and tags the root. The
 * dirty-flag methods let data binding's rebind cycle run and finish with nothing to update:
 * invalidateAll marks the binding dirty and requests a rebind, executeBindings clears the flag,
 * and hasPendingBindings reports it.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

/**
 * Binding of action_bar_insertad, the action bar that the insert ad screens include: a back
 * button and a title container. The layout declares no variables; the screens set the title and
 * show or hide the parts themselves.
 */
public class ActionBarInsertAdBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so the ids take slots 1 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.toolbarLlTextContainer, 2);
        sViewsWithIds.put(R.id.toolbarTvTitle, 3);
        sViewsWithIds.put(R.id.btnClearAll, 4);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public final AppCompatImageView btnBack;
    public final LinearLayout toolbarLlTextContainer;
    public final AppCompatTextView toolbarTvTitle;
    public final AppCompatTextView btnClearAll;

    public ActionBarInsertAdBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 sizes that array: the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActionBarInsertAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnBack = (AppCompatImageView) bindings[1];
        this.toolbarLlTextContainer = (LinearLayout) bindings[2];
        this.toolbarTvTitle = (AppCompatTextView) bindings[3];
        this.btnClearAll = (AppCompatTextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, so a later bind on the same view finds it.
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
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
}
