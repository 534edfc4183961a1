/*
 * Maps a search suggestion item's three text views onto its base class fields and runs a data
 * binding cycle that binds nothing. mapBindings collects a four-slot array, and slots 1 to 3 go to
 * the base constructor. Slot 0, the root, is kept here and tagged with this binding. A first pass
 * is then scheduled, which executeBindings ends by clearing the dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

/**
 * Binding of item_search_suggestion. No view of this layout has a bound value: the class only
 * maps the layout's views to the base class fields.
 */
public class SearchSuggestionBinding2 extends ItemSearchSuggestionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.textSummary, 2);
        sViewsWithIds.put(R.id.textDetail, 3);
    }

    // Slot 0, the root view, has no field in the base class.
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public SearchSuggestionBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus title, textSummary and textDetail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchSuggestionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because there are no variables; it marks only that a pass is owed.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and discards the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into views, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
