/*
 * Binds a layout whose only view, a recycler view, is also its root. mapBindings fills a one-slot
 * array with no id map, and slot 0 becomes the parent's recyclerView field. No expressions are
 * bound, so invalidating only sets a flag that executeBindings clears.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewBinding extends RecyclerViewBinding2 {
  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = null;

  /**
   * -1 keeps hasPendingBindings true until the first executeBindings; invalidateAll in the
   * constructor then sets it to 1.
   */
  private long dirtyFlags = -1;

  public RecyclerViewBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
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
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  private RecyclerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
        , (RecyclerView) bindings[0]
        );

    recyclerView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }
}
