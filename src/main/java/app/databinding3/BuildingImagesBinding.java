/*
 * Binds a building image gallery layout with a close icon, an image pager, an image-count text and
 * a thumbnail list. The public constructor maps the four ids in viewIds into a five-slot array,
 * with the root constraint layout in slot 0. The private constructor then passes the slots on in
 * the order the parent constructor expects.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melnotix.my.R;

public class BuildingImagesBinding extends FragmentBuildingGalleryBinding {
  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.ivClose, 1);
    viewIds.put(R.id.vpBuildingImage, 2);
    viewIds.put(R.id.tvBuildingImageCount, 3);
    viewIds.put(R.id.rvBuildingImages, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public BuildingImagesBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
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

  private BuildingImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot order is not argument order: the list is slot 4 and the pager slot 2, so the casts
      // follow the parent's parameter list, not the id numbering.
      super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (RecyclerView) bindings[4]
        , (AppCompatTextView) bindings[3]
        , (ViewPager2) bindings[2]
        );

    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);

    // Stores this binding on the root view; invalidateAll then sets the flag and schedules the
    // first rebind.
    setRootTag(root);
    invalidateAll();
  }
}
