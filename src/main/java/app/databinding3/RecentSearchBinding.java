/*
 * Connects the search screen layout to the view fields of FragmentSearchBinding without any
 * variables, so executeBindings only clears the dirty flag. The constructor maps ten slots, passes
 * nine of them up, keeps the root ConstraintLayout itself, links the root and calls invalidateAll,
 * so hasPendingBindings reports true until the first pass.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class RecentSearchBinding extends FragmentSearchBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        // Slots 1 to 9 come from these ids and slot 0 is the root, which is why mapBindings gets
        // 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvSearchKeyword, 1);
        sViewsWithIds.put(R.id.rvSearchSuggestion, 2);
        sViewsWithIds.put(R.id.tvRecentSearchTitle, 3);
        sViewsWithIds.put(R.id.tvClearAll, 4);
        sViewsWithIds.put(R.id.rvRecentSearch, 5);
        sViewsWithIds.put(R.id.recentSearchGroup, 6);
        sViewsWithIds.put(R.id.ivEmptyImage, 7);
        sViewsWithIds.put(R.id.tvEmptyDescription, 8);
        sViewsWithIds.put(R.id.emptyGroup, 9);
    }
    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RecentSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RecentSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the FragmentSearchBinding constructor order, so emptyGroup in slot 9
        // comes first and tvSearchKeyword in slot 1 comes last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done.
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

    @Override
    protected void executeBindings() {
        // The lock keeps this clear from racing the write in invalidateAll.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so a flag set on another thread is seen.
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
            // Flag 1 marks a pass as pending, and requestRebind schedules it.
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
