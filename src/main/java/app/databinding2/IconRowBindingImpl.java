/*
 * Builds the icon-row binding from a five-slot array that mapBindings fills from the root and from
 * the ids in sViewsWithIds. Every slot goes straight to a base-class field, so no extra root
 * reference is kept here. With no variables or observables, invalidateAll and executeBindings only
 * set and clear dirtyFlags under the object's lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class IconRowBindingImpl extends IconRowBinding {
  /**
   * There are no included layouts, so mapBindings has none to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Nonzero means a pass is pending; the initial -1 keeps hasPendingBindings true until the first
   * pass.
   */
  private long dirtyFlags = -1L;

  public IconRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root at 0 and the four mapped ids at 1 to 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * Zero local fields are registered, so no observable ever triggers a rebind through this method.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There are no expressions to evaluate, so binding only marks the state clean; the lock keeps
   * dirtyFlags consistent with invalidateAll and hasPendingBindings.
   */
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

  private IconRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 holds the root and becomes rootLayout; slot 4, R.id.divider, becomes divider, and
    // slot 1, R.id.ivIcon, becomes iconView.
    super(bindingComponent, root, 0, (View) bindings[4], (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be retrieved from that view.
    setRootTag(root);
    invalidateAll();
  }
  static{
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivIcon, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.toolTip, 3);
    sViewsWithIds.put(R.id.divider, 4);
  }
}
