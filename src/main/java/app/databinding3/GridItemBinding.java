/*
 * Binds a grid item layout that has no variables: the constructor maps five views, hands the
 * description, image, title and verified icon to the parent class and keeps the RelativeLayout
 * root in its own field. The binding pass only clears the dirty flag, so nothing is written to the
 * views here. setVariable and onFieldChange accept input without acting on it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class GridItemBinding extends ImagePairBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the four id-looked-up views slots 1 to 4, with slot 0 being the root; the constructor
   * reads them in the order 4, 1, 2, 3 that the parent constructor takes.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.grid_img, 1);
    sViewsWithIds.put(R.id.grid_title, 2);
    sViewsWithIds.put(R.id.img_verified, 3);
    sViewsWithIds.put(R.id.grid_desc, 4);
  }

  /**
   * Root of the layout, held only here; the parent receives just the four inner views.
   */
  private final RelativeLayout gridLayout;

  // Dirty flags
  // 0b1L for all bindings
  private long dirtyFlags = -1L;

  public GridItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private GridItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
          , (TextView) bindings[4]
          , (ImageView) bindings[1]
          , (TextView) bindings[2]
          , (ImageView) bindings[3]
          );
    this.gridLayout = (RelativeLayout) bindings[0];
    this.gridLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any id as handled without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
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
