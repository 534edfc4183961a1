/*
 * Binds the bottom bar layout. The public constructor has mapBindings find views by id and put
 * them in a three-slot array. The private constructor then casts the slots to view types and hands
 * them to the base class. The layout binds no expressions, so the dirty flag only records whether
 * a first or requested rebind is still pending.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.melnotix.my.R;

public class AdviewBottomBinding extends AdviewBottomBaseBinding {
  private static final IncludedLayouts includes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is kept for the root layout.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.ivAdviewBottomPrimary, 1);
    viewIds.put(R.id.tvAdviewBottomPrimary, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, so hasPendingBindings reports true until executeBindings first runs.
   */
  private long dirtyFlags = -1;

  public AdviewBottomBinding(DataBindingComponent bindingComponent, View root) {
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

  private AdviewBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (TextView) bindings[2]
        );

    rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag the layout used to mark this view for mapping.
    rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }
}
