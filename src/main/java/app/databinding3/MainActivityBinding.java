/*
 * Binds the listing search screen. mapBindings fills twenty slots, four of which hold bindings of
 * included layouts, and the constructor passes them with the other views to the base class and
 * registers the four includes as contained bindings. Bits 0x1L to 0x8L record a whole-object
 * change in local fields 0 to 3, and 0x10L records a full rebind. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding and then on all four includes.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.melnotix.my.R;

/**
 * Binding of activity_listing_search: the drawer, the search bar, the result list and the four
 * included layouts. No view has a bound value.
 */
public class MainActivityBinding extends MainLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root. Includes are found under their parents: the coordinator (1) and the
        // app bar (3), which holds the floating bar with the one-click chips.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Includes are listed per parent slot. suggested_search_view sits under the coordinator in
        // slot 1 and is stored in slot 17.
        sIncludes.setIncludes(1,
            new String[]{"suggested_search_view"},
            new int[]{17},
            new int[]{R.layout.suggested_search_view});
        // actionbar_floating sits under the app bar in slot 3 and gets slot 2, below the app bar's
        // own number.
        sIncludes.setIncludes(3,
            new String[]{"actionbar_floating"},
            new int[]{2},
            new int[]{R.layout.actionbar_floating});
        // These two includes sit directly under the root and take the last two slots, 18 and 19,
        // after the ids in 4 to 16.
        sIncludes.setIncludes(0,
            new String[]{"actionbar", "drawer"},
            new int[]{18, 19},
            new int[]{R.layout.actionbar, R.layout.drawer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.etSearch, 6);
        sViewsWithIds.put(R.id.ivSearch, 7);
        sViewsWithIds.put(R.id.ivClose, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.swipeRefresh, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.flContainer, 12);
        sViewsWithIds.put(R.id.fragmentContainer, 13);
        sViewsWithIds.put(R.id.viewOverlay, 14);
        sViewsWithIds.put(R.id.fabFilter, 15);
        sViewsWithIds.put(R.id.fabAdd, 16);
    }

    private long mDirtyFlags = -1L;

    public MainActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 slots are the root, the coordinator and the app bar, thirteen ids in slots 4 to
        // 16, and the four includes in slots 2, 17, 18 and 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included layout is observed as a local field, in include order.
        super(bindingComponent, root, 4
            , (MainContentBinding) bindings[2]
            , (ActionBarBinding) bindings[18]
            , (AppBarLayout) bindings[3]
            , (CoordinatorLayout) bindings[1]
            , (ConstraintLayout) bindings[4]
            , (DrawerLayout) bindings[0]
            , (AppCompatEditText) bindings[6]
            , (FloatingActionButton) bindings[16]
            , (FloatingActionButton) bindings[15]
            , (FragmentContainerView) bindings[13]
            , (FrameLayout) bindings[12]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (NavigationDrawerBinding) bindings[19]
            , (RecyclerView) bindings[11]
            , (View) bindings[9]
            , (SwipeRefreshLayout) bindings[10]
            , (InfoRowBinding2) bindings[17]
            , (View) bindings[14]
            );
        // The four contained bindings are registered in one order, and invalidateAll,
        // hasPendingBindings and executeBindings act on them in that same order.
        setContainedBinding(includeToolbar);
        setContainedBinding(includeLoading);
        setContainedBinding(includeNavigation);
        setContainedBinding(includeEmpty);
        // The root drawer layout is both slot 0 and a base class field, so its mapping tag is
        // cleared through that field.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10L sits above the four field-change bits 0x1L to 0x8L, so a full rebind never
            // reads as an include change.
            mDirtyFlags = 0x10L;
        }
        includeToolbar.invalidateAll();
        includeLoading.invalidateAll();
        includeNavigation.invalidateAll();
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Each include is asked only when this binding's own flags are zero, and the first one
        // with pending work ends the check.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        if (includeNavigation.hasPendingBindings()) {
            return true;
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, though the layout declares no variables and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n sets bit 1 << n, so a whole-object change in field 2 ORs in 0x4L. Any
        // other field id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                if (fieldId == app.res.BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == app.res.BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                if (fieldId == app.res.BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3 :
                if (fieldId == app.res.BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock first, so a change reported during the include
            // passes below sets its bit again and is not wiped by this pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeLoading);
        executeBindingsOn(includeNavigation);
        executeBindingsOn(includeEmpty);
    }
}
