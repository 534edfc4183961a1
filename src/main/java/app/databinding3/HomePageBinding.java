/*
 * Binds the home screen, built from a root DrawerLayout, a navigation drawer include, a search
 * bar, an ad container, a progress bar, a list and an actionbar include inside the view at slot 1.
 * setViewModel and changes in the watched LiveData set dirty bits. executeBindings reads the view
 * model and re-registers its ad list and loading LiveData. It then pushes the list into the
 * RecyclerView and the loading value into the ad container and progress bar, and runs both
 * includes last. The lifecycle owner and every invalidation are passed on to both includes.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.favourite.BindingAdaptersKt;

import com.melnotix.model.homepage.Data;
import com.melnotix.my.R;
import com.melnotix.my.dash.viewmodels.HomePageViewModel;

import java.util.List;

public class HomePageBinding extends MainDrawerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 drawer include, 0x2 ad list, 0x4 loading, 0x8 actionbar include, 0x10 view model
     * replaced, 0x20 full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are 15 slots. Slot 0 is the root DrawerLayout, slots 1 to 4 are views without ids
        // in the table, 5 and 6 are the include bindings, and 7 to 14 are found by id.
        sIncludes = new IncludedLayouts(15);
        // The drawer include sits directly in the root (slot 0), and its binding fills slot 6.
        sIncludes.setIncludes(0, new String[]{"drawer"},
                new int[]{6},
                new int[]{R.layout.drawer});
        // The actionbar include sits inside the view at slot 1, and its binding fills slot 5.
        sIncludes.setIncludes(1, new String[]{"actionbar"},
                new int[]{5},
                new int[]{R.layout.actionbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvSearch, 7);
        sViewsWithIds.put(R.id.ivCloseSearch, 8);
        sViewsWithIds.put(R.id.searchGroupView, 9);
        sViewsWithIds.put(R.id.ivSearchIcon, 10);
        sViewsWithIds.put(R.id.etSearch, 11);
        sViewsWithIds.put(R.id.ivClearEdit, 12);
        sViewsWithIds.put(R.id.fragmentContainer, 13);
        sViewsWithIds.put(R.id.groupHome, 14);
    }

    public HomePageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private HomePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count and matches the four ids handled in onFieldChange.
        super(bindingComponent, root, 4
                , (ActionBarBinding) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
                , (androidx.fragment.app.FragmentContainerView) bindings[13]
                , (android.widget.FrameLayout) bindings[3]
                , (androidx.constraintlayout.widget.Group) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (NavigationDrawerBinding) bindings[6]
                , (android.widget.ProgressBar) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.view.View) bindings[9]
        );
        setContainedBinding(this.toolbarBinding);
        // The views at slots 0 to 4 are located without ids, and each has its tag cleared once it
        // is held.
        this.drawerLayout.setTag(null);
        this.adContainer.setTag(null);
        setContainedBinding(this.navigationInclude);
        this.progressBar.setTag(null);
        this.bottomContainer.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone passes both masks 0x32 and 0x34 in executeBindings, so every local
            // binding is redone.
            mDirtyFlags = 0x20L;
        }
        // Each include keeps separate flags and is invalidated in turn.
        toolbarBinding.invalidateAll();
        navigationInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (navigationInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 and 2 come from updateLiveDataRegistration in executeBindings; 0 and 3 are the drawer and
        // actionbar includes.
        switch (localFieldId) {
            case 0:
                return onChangeDrawer((NavigationDrawerBinding) object, fieldId);
            case 1:
                return onChangeAdList((androidx.lifecycle.LiveData<List<Data>>) object, fieldId);
            case 2:
                return onChangeLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeActionbar((ActionBarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler follows one pattern: only BR._all sets its bit and returns true. The drawer and
     * actionbar bits (0x1, 0x8) are outside every mask tested in executeBindings, so they cause no
     * local view update. The includes rebind themselves through executeBindingsOn.
     */
    private boolean onChangeDrawer(NavigationDrawerBinding Drawer, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 falls inside mask 0x32, so on the next pass the new list value is read and pushed to
     * the RecyclerView.
     */
    private boolean onChangeAdList(androidx.lifecycle.LiveData<List<Data>> AdList, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 falls inside mask 0x34, so on the next pass the ad container and progress bar are
     * updated.
     */
    private boolean onChangeLoading(androidx.lifecycle.LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionbar(ActionBarBinding Actionbar, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the includes observe LiveData with the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        navigationInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable HomePageViewModel ViewModel) {
        // The model is stored before the flag is set, so a pass that sees 0x10 reads the new
        // model. Property id 49 is then notified and a rebind is scheduled.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock. A change that arrives
            // during the pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.melnotix.model.homepage.Data> adListGet = null;
        java.lang.Boolean loadingGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> loading = null;
        com.melnotix.my.dash.viewmodels.HomePageViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<com.melnotix.model.homepage.Data>> adList = null;

        // 0x36 is the union of the two masks below, so a change only in the drawer or actionbar
        // bits skips this block.
        if ((dirtyFlags & 0x36L) != 0) {

            // 0x32 means full rebind 0x20, view model 0x10 or ad list 0x2. For example, after
            // setViewModel alone the flags are 0x10, which passes both 0x32 and 0x34, so both
            // LiveData are fetched again.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        adList = viewModel.getListData();
                    }
                // Runs even when adList is null, so slot 1 reflects the current model's LiveData
                // rather than one from an earlier model. With no model, adListGet stays null.
                updateLiveDataRegistration(1, adList);

                if (adList != null) {
                    adListGet = adList.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        loading = viewModel.getLoadingState();
                    }
                updateLiveDataRegistration(2, loading);

                if (loading != null) {
                    loadingGet = loading.getValue();
                }
            }
        }
        // This uses the same mask as the read above, so loadingGet is current here. Both views
        // receive the same Boolean, which is null when there is no model or no value yet.
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdaptersKt.setVisibleIf(this.adContainer, loadingGet);
            BindingAdaptersKt.setVisibleIf(this.progressBar, loadingGet);
        }
        // Passes null to setItems when no list is available.
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdaptersKt.setItems(this.recyclerView, adListGet);
        }
        // The includes run after the local views on every pass, whatever the flags.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(navigationInclude);
    }

}
