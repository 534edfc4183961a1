/*
 * Binds one nearby-building row: a building image, name and location texts, a spacing view, and
 * texts for units available and starting price. Views are found by id into a seven-slot array and
 * passed to the parent in its parameter order. There are no bound expressions, so executing the
 * binding only clears its dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.melnotix.my.R;

public class BuildingItemBinding extends NearbyBuildingBinding {
  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.ivBuildingImage, 1);
    viewIds.put(R.id.tvBuildingName, 2);
    viewIds.put(R.id.tvBuildingLocation, 3);
    viewIds.put(R.id.view_spacing, 4);
    viewIds.put(R.id.tvUnitAvailable, 5);
    viewIds.put(R.id.tvUnitStartPrice, 6);
  }

  private long dirtyFlags = -1;

  public BuildingItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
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

  private BuildingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The root has no entry in viewIds and lands in slot 0, as in the other bindings here;
      // location is slot 3 but comes before the name in the parent's list.
      super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (AppCompatImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (View) bindings[4]
        );

    // rootLayout is the parent's field, already set from slot 0 by the super call, so it is used
    // here without being assigned.
    rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }
}
