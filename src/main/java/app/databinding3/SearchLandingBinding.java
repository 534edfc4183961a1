/*
 * Binds a search landing screen whose root DrawerLayout includes a navigation drawer layout and,
 * inside a ConstraintLayout, an action bar layout, alongside a search card, search field, close,
 * clear and search icons, and a fragment host. The two included bindings are local fields 0 and 1:
 * setContainedBinding links them to this binding, their whole-binding changes set dirty bits 0x1
 * and 0x2, and invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner all pass
 * through to them. The screen declares no variables, so executing clears the flags and runs the
 * children's pending bindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.melnotix.my.R;

public class SearchLandingBinding extends HomeDrawerBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags  = -1;

    static {
        // Twelve slots in all; each setIncludes call names the slot of the parent view first, then
        // the included layout's tag, slot and layout id: the drawer goes into slot 3 under the
        // DrawerLayout in slot 0, and the action bar into slot 2 under the ConstraintLayout in
        // slot 1.
        includes = new IncludedLayouts(12);
        includes.setIncludes(0, new String[] {"drawer"}, new int[] {3}, new int[] {R.layout.drawer});
        includes.setIncludes(1, new String[] {"actionbar"}, new int[] {2}, new int[] {R.layout.actionbar});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cvSearch, 4);
        viewIds.put(R.id.ivCloseSearch, 5);
        viewIds.put(R.id.searchGroupView, 6);
        viewIds.put(R.id.ivSearchIcon, 7);
        viewIds.put(R.id.etSearch, 8);
        viewIds.put(R.id.ivClearEdit, 9);
        viewIds.put(R.id.propertyLandingHostFragment, 10);
        viewIds.put(R.id.barrierToolbar, 11);
    }
    public SearchLandingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIds));
    }
    private SearchLandingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 2 reserves field ids 0 and 1 for the action bar and drawer
        // bindings, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ActionBarBinding) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (DrawerLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (NavigationDrawerBinding) bindings[3]
            , (FragmentContainerView) bindings[10]
            , (View) bindings[6]
            );
        setContainedBinding(this.actionBar);
        this.drawerLayout.setTag(null);
        setContainedBinding(this.navDrawerContent);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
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
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((ActionBarBinding) object, fieldId);
            case 1 :
                return onChangeDrawer((NavigationDrawerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(ActionBarBinding ActionBar, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrawer(NavigationDrawerBinding Drawer, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The children get the same owner so any LiveData they observe follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.actionBar.setLifecycleOwner(lifecycleOwner);
        this.navDrawerContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(actionBar);
        ViewDataBinding.executeBindingsOn(navDrawerContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, since executeBindings runs the
        // children.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        if (navDrawerContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies above both child bits, so a full invalidation is told apart from a
                // change reported by a child; each child is invalidated too so its own views
                // rebind.
                dirtyFlags = 0x4;
        }
        actionBar.invalidateAll();
        navDrawerContent.invalidateAll();
        requestRebind();
    }
}
