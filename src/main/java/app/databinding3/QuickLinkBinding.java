/*
 * Concrete binding for a quick-link item with no binding expressions. The constructor maps three
 * views, hands them to the superclass fields, clears the item layout's binding tag and requests a
 * first pass. That pass only resets the dirty flags.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class QuickLinkBinding extends CarouselItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These ids fill slots 1 and 2 of the three-slot array. Slot 0 comes from the layout's binding
   * tag and is passed on as the ConstraintLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivQuickLinkBackground, 1);
    sViewsWithIds.put(R.id.tvQuickLinkLabel, 2);
  }

  /**
   * Every bit is set until the constructor's invalidateAll lowers the value to 0x1.
   */
  private long mDirtyFlags = -1L;

  public QuickLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private QuickLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[0]
      , (AppCompatImageView) bindings[1]
      , (TextView) bindings[2]
      );
    this.itemLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * With nothing to bind, a pass just clears the 0x1 that invalidateAll set, which ends the
   * pending binding.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
