/*
 * Connects the favourites empty-state layout to its views without evaluating any expression. The
 * static table maps messageText and confirmButton to slots 1 and 2. mapBindings fills a three-slot
 * array from the root, and the private constructor hands those two views to ActionButtonsBinding
 * and keeps slot 0 as the root. invalidateAll sets one dirty bit and requests a rebind, and
 * executeBindings only clears the bits, so hasPendingBindings turns false after the next pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.favourite.viewmodel.FavouritesClickHandler;
import app.databinding3.ActionButtonsBinding;

import com.melnotix.my.R;

/**
 * Binding of activity_favourite_empty, the empty state of the favourites screen. The layout
 * binds no expression; the model is only kept.
 */
public class FavouriteEmptyBinding extends ActionButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These slot numbers must match the indexes the private constructor reads: slot 2 is cast
        // to Button and slot 1 to TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageText, 1);
        sViewsWithIds.put(R.id.confirmButton, 2);
    }

    // Slot 0, the root view, has no field in the base class.
    @NonNull
    private final View mboundView0;
    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings pass.
     */
    private long mDirtyFlags = -1L;

    public FavouriteEmptyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FavouriteEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (View) bindings[0];
        // The root's tag is cleared here, and setRootTag then sets it to point at this binding.
        this.mboundView0.setTag(null);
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
    public void setModel(@Nullable FavouritesClickHandler model) {
        // The model is only stored; no dirty bit is set and no rebind is requested, because no
        // view reads it.
        this.model = model;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and ignored, so callers get true even for ids the layout
        // doesn't declare.
        return true;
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
