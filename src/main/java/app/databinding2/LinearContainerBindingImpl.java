/*
 * Concrete binding for a layout that has only a LinearLayout root. mapBindings returns a one-slot
 * array holding the root, which becomes container. There are no variables or observables, so
 * invalidateAll and executeBindings just set and clear dirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearContainerBindingImpl extends LinearContainerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The map is null because no child views are referenced; only the root is resolved.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private long dirtyFlags = -1L;

  public LinearContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One slot, index 0, for the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ignores the value and reports true for any id, since no variables are declared.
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
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // Schedules a later executeBindings pass, which here only clears the flag set just above.
    requestRebind();
  }

  private LinearContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
    // Clears the root's layout tag; setRootTag then attaches this binding to the root so it can be
    // found from the view.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
