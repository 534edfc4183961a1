/*
 * Applies a Category's level and state to the padding and row background of a tag row whose
 * TagLayout is handed to ExpandableChildItemBinding. setCategory stores the value, sets dirty bit
 * 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the
 * bits under the lock and, when either is set, reads level and state and applies both adapters to
 * the root layout.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CategoryTagBinding extends ExpandableChildItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melnotix.my.R.id.tagLayout, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CategoryTagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root in slot 0 and tagLayout in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CategoryTagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.melnotix.my.activities.TagLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag left on the root view now that it has been mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }

    // dirty flag
    private  long dirtyFlags = -1;
    @Override
    public void setCategory(@Nullable com.melnotix.model.category.Category Category) {
        this.mCategory = Category;
        synchronized(this) {
            // The bit is set under the lock so it cannot be lost while executeBindings is clearing
            // the flags.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter call that lands during this
            // pass sets bits for the next pass instead of being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        final com.melnotix.model.category.Category category = this.mCategory;

        // processing variables
        boolean categoryState = false;
        int categoryLevel = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null category, state stays false and level stays 0, so the row gets level-0
            // padding and the false-state background.
            if (category != null) {

                // read category.state
                categoryState = category.getState();
                // read category.level
                categoryLevel = category.getLevel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.favourite.BindingAdaptersKt.setPaddingByLevel(this.rootLayout, categoryLevel);
            app.favourite.BindingAdaptersKt.setRowBackground(this.rootLayout, categoryState, categoryLevel, false);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
