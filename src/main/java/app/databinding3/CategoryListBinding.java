/*
 * Binds a category list screen to a CategoryViewModel. Its categories LiveData feeds the
 * RecyclerView through setItems, and its loading LiveData goes to setVisibleIf on the action bar
 * container, while an included action bar binding is rebound with it. Setters and LiveData
 * callbacks only set bits under a lock and request a rebind; executeBindings later snapshots the
 * bits, re-reads only the affected LiveData, re-registers observers and applies the adapters. The
 * bits are 0x1 action bar, 0x2 categories, 0x4 loading, 0x8 view model and 0x10 full invalidation.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.model.category.Category;
import com.melnotix.my.R;

import java.util.List;

public class CategoryListBinding extends LandingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    private final ConstraintLayout rootLayout;
    private final FrameLayout actionBarContainer;
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root at index 0 includes the actionbar layout, whose binding lands in slot 3 of the
        // four-slot array; the FrameLayout and RecyclerView take slots 2 and 1 through their
        // binding tags, so no id map is needed.
        sIncludes.setIncludes(0,
            new String[]{"actionbar"},
            new int[]{3},
            new int[]{R.layout.actionbar});
        sViewsWithIds = null;
    }
    public CategoryListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CategoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: 0 the action bar binding, 1 the categories
        // LiveData, 2 the loading LiveData, matching the onFieldChange switch.
        super(bindingComponent, root, 3
            , (ActionBarBinding) bindings[3]
            , (RecyclerView) bindings[1]
            );
        // Links the included binding to this one so its rebind requests are routed through this
        // binding.
        this.setContainedBinding(actionBar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionBarContainer = (FrameLayout) bindings[2];
        this.actionBarContainer.setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included action bar also counts; it is checked after this binding's
        // lock is released.
        if (this.actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-invalidation bit 0x10, which every branch of
                // executeBindings tests, and invalidates the action bar too.
                mDirtyFlags = 16;
        }
        this.actionBar.invalidateAll();
        this.requestRebind();
    }

    private boolean onChangeHeader(ActionBarBinding Header, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only whole-object change events mark the categories bit; any other field id returns false,
     * so no rebind follows.
     */
    private boolean onChangeCategories(androidx.lifecycle.LiveData<List<Category>> Categories, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.res.BR.viewModel == variableId) {
            // Throws ClassCastException if the value is not a CategoryViewModel; any other id
            // returns false to show it was not consumed.
            setViewModel((com.melnotix.my.dash.viewmodels.CategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ActionBarBinding) object, fieldId);
            case 1 :
                return onChangeCategories((androidx.lifecycle.LiveData<List<Category>>) object, fieldId);
            case 2 :
                return onChangeLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its own LiveData observation follows the
        // same lifecycle.
        this.actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a change arriving during this pass
        // survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melnotix.my.dash.viewmodels.CategoryViewModel viewModel = this.mViewModel;
        List<Category> viewModelCategoriesValue = null;
        LiveData<Boolean> viewModelLoading = null;
        LiveData<List<Category>> viewModelCategories = null;
        Boolean viewModelLoadingValue = null;

        if ((dirtyFlags & 0x1eL) != 0) {
            // 0x1a is categories, view model or full invalidation; a new categories list sets only
            // 0x2, and 0x2 & 0x1a is nonzero, so this branch runs while the loading branch (0x1c)
            // is skipped.
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.categories
                viewModelCategories = (viewModel != null) ? viewModel.getCategories() : null;
                // Moves the observer for local field 1 onto the current LiveData and drops any
                // earlier one; with a null view model the list receives null.
                updateLiveDataRegistration(1, viewModelCategories);
                // read viewModel.categories.getValue()
                viewModelCategoriesValue = (viewModelCategories != null) ? viewModelCategories.getValue() : null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.loading
                viewModelLoading = (viewModel != null) ? viewModel.getLoading() : null;
                updateLiveDataRegistration(2, viewModelLoading);
                // read viewModel.loading.getValue()
                viewModelLoadingValue = (viewModelLoading != null) ? viewModelLoading.getValue() : null;
            }
        }
        // A header-only change (0x1) skips both adapters and reaches only executeBindingsOn below.
        if ((dirtyFlags & 0x1cL) != 0) {
            app.favourite.BindingAdaptersKt.setVisibleIf(this.actionBarContainer, viewModelLoadingValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            app.favourite.BindingAdaptersKt.setItems(this.recyclerView, viewModelCategoriesValue);
        }
        executeBindingsOn(this.actionBar);
    }

    @Override
    public void setViewModel(com.melnotix.my.dash.viewmodels.CategoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
}
