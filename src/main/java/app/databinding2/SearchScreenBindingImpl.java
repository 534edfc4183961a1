/*
 * Fills an AppBarInsertAdBinding from a search screen layout. The layout holds an app bar, a text
 * input with an image-search icon, a result count, two RecyclerViews, a group, validation text and
 * a progress bar. None of these carry bound expressions. The constructors map eleven slots, cast
 * them into the superclass and clear the root's tag. executeBindings then only resets the dirty
 * flag set by invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class SearchScreenBindingImpl extends AppBarInsertAdBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten IDs map to slots 1 to 10, and slot 0 is the root, which gives the count of eleven passed
     * to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.inputBox, 2);
        sViewsWithIds.put(R.id.etField, 3);
        sViewsWithIds.put(R.id.ivImageSearch, 4);
        sViewsWithIds.put(R.id.tvSearchCount, 5);
        sViewsWithIds.put(R.id.rvSearchList, 6);
        sViewsWithIds.put(R.id.searchGroup, 7);
        sViewsWithIds.put(R.id.rvExpandableList, 8);
        sViewsWithIds.put(R.id.validationText, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
    }
    // views
    private final ConstraintLayout rootLayout;

    public SearchScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SearchScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both RecyclerViews are cast alike. Swapping slots 6 and 8 would still compile and run,
        // but each list would end up in the other's field.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (ProgressBar) bindings[10]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[6]
            , (Group) bindings[7]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[9]
        );
        // The superclass takes no argument for the root ConstraintLayout, so it is kept here. A
        // root of any other type fails this cast.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * -1 marks all bits dirty until invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
        return false;
    }

}
