/*
 * Binds a layout whose only view is a FragmentContainerView, which the constructor takes from slot
 * 0 and passes to the parent class. There are no variables and no observed fields, so the binding
 * pass does nothing but clear the single all-bindings flag. hasPendingBindings is therefore true
 * only from construction or invalidateAll until the next executeBindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class FragmentContainerBinding3 extends FragmentContainerBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // Dirty flags
  // 0b1L for all bindings
  private long dirtyFlags = -1L;

  public FragmentContainerBinding3(DataBindingComponent bindingComponent, View root) {
    // One slot holds the root view; with no id map, no other views are looked up.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FragmentContainerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
          , (FragmentContainerView) bindings[0]
          );
    this.fragmentContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id even though nothing is stored, so no id is ever reported as
    // unhandled.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view depends on data, so a pass only clears the flag set by construction or
    // invalidateAll.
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
      dirtyFlags = 0b1L;
    }
    requestRebind();
  }

}
