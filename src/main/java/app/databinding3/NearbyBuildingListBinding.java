/*
 * Binds a nearby-building section with a title text and a recycler view. The constructor maps the
 * two ids into a three-slot array, with the root constraint layout in slot 0, and hands the views
 * to the parent in its parameter order. The layout binds no expressions, so executeBindings only
 * clears the flag that invalidateAll sets to 1.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

public class NearbyBuildingListBinding extends ItemAdNearbyBuildingsBinding {
  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.titleNearbyBuilding, 1);
    viewIds.put(R.id.rvNearbyBuilding, 2);
  }

  private long dirtyFlags = -1;

  public NearbyBuildingListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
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

  private NearbyBuildingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The list is slot 2 and the title slot 1, as in viewIds, but the parent takes the list
      // before the title.
      super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );

    rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }
}
