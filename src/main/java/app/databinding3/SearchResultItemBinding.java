/*
 * Concrete binding for a search result row. mapBindings fills a twelve-slot array: slot 0 is the
 * root ConstraintLayout and slots 1 to 11 come from the ids in the static map. The constructor
 * forwards all twelve views to the superclass, then works on the root through the inherited
 * rootLayout field. No variables or observable fields are bound, so the dirty flag only tracks
 * whether an invalidation is waiting.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class SearchResultItemBinding extends CardDetailBinding {

    /**
     * There are no includes, so every child slot is filled from the id map below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven ids fill slots 1 to 11, leaving slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBorderView, 1);
        sViewsWithIds.put(R.id.tvResultFound, 2);
        sViewsWithIds.put(R.id.tvResultCategory, 3);
        sViewsWithIds.put(R.id.ivArrow, 4);
        sViewsWithIds.put(R.id.tvSearchItem, 5);
        sViewsWithIds.put(R.id.borderView, 6);
        sViewsWithIds.put(R.id.ivCategoryIcon, 7);
        sViewsWithIds.put(R.id.tvCategory, 8);
        sViewsWithIds.put(R.id.tvResultItem, 9);
        sViewsWithIds.put(R.id.tvViewDetails, 10);
        sViewsWithIds.put(R.id.bottomBorderView, 11);
    }

    /**
     * The root view is not stored here; it goes to the superclass, which exposes it as rootLayout.
     */
    private long mDirtyFlags;

    public SearchResultItemBinding(@NonNull final DataBindingComponent bindingComponent,
                                   @NonNull final View root) {
        // 12 slots: the root plus the eleven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SearchResultItemBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // The order follows the superclass constructor, which takes the root (slot 0) as its third
        // view. For example, borderView is slot 6 but the first argument, and bottomBorderView is
        // slot 11 but the second.
        super(bindingComponent, root, 0
                , (View) bindings[6]
                , (View) bindings[11]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[7]
                , (View) bindings[1]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[10]
        );
        this.mDirtyFlags = -1L;
        // This relies on the superclass having set rootLayout from slot 0 during the constructor
        // call above.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll overwrites the -1 set above with 0x1 and schedules the first rebind.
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view receives values; resetting the flag is all that marks this binding as up to
            // date.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
