/*
 * Builds the select-container binding from a seven-slot array resolved by mapBindings. Slot 0 is
 * the root and slots 1 to 6 come from sViewsWithIds. The private constructor casts each slot to
 * the parent's field types, including the custom TagLayout, then clears the root tag and marks the
 * binding dirty. With no variables or observables, a binding pass only clears dirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

import com.melnotix.my.activities.TagLayout;

public class SelectContainerBindingImpl extends SelectContainerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps six ids to slots 1 to 6; adding a view means adding an entry here and raising the count
   * passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with all bits set so hasPendingBindings is true until the first pass.
   */
  private long dirtyFlags = -1L;

  public SelectContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root at 0 and six mapped ids at 1 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are tracked, so field changes never request a rebind.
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
    requestRebind();
  }

  private SelectContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root; slot 4 (R.id.tagLayout) is cast to TagLayout for tagLayout, and slot 6
    // (R.id.validationText) becomes validationTextView.
    super(bindingComponent, root, 0, (LinearLayout) bindings[2], (ConstraintLayout) bindings[0], (View) bindings[1], (TagLayout) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6]);
    // shimmerContainer holds slot 0, the root, so its layout tag is cleared before setRootTag
    // stores this binding on it.
    this.shimmerContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  static{
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shimmer_container, 1);
    sViewsWithIds.put(R.id.container_view, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.tagLayout, 4);
    sViewsWithIds.put(R.id.tooltip, 5);
    sViewsWithIds.put(R.id.validationText, 6);
  }
}
