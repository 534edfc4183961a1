/*
 * Builds the manage-ad binding from an inflated root. mapBindings finds each view by id and places
 * it in a five-slot array. The private constructor then hands those slots to the base fields and
 * marks the binding dirty. The layout has no variables or observed fields, so executeBindings only
 * clears the dirty flags, and a rebind never changes any view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class ManageAdBindingImpl extends ManageAdBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot in the bindings array, and slot 0 is the root, so these numbers must
    // match the indexes cast in the private constructor.
    sViewsWithIds.put(R.id.tvManageAd, 1);
    sViewsWithIds.put(R.id.vBottomLine, 2);
    sViewsWithIds.put(R.id.tvEditAd, 3);
    sViewsWithIds.put(R.id.tvDeleteAd, 4);
  }

  public ManageAdBindingImpl(DataBindingComponent component, View root) {
    // Five slots: the root plus the four views listed in sViewsWithIds.
    this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
  }

  private ManageAdBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[1]
        , (View) bindings[2]
        );
    this.mDirtyFlags = -1L;
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag on the root, then setRootTag records this binding on the root view so it can
    // be found from the view later.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag; any nonzero value makes hasPendingBindings report true until
      // executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
