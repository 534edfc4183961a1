/*
 * Builds the section binding from a seven-slot array resolved by mapBindings, with slot 0 the root
 * and slots 1 to 6 taken from the id map. The private constructor casts each slot to the type the
 * parent expects and marks the binding dirty. With no variables, invalidateAll and executeBindings
 * only set and clear dirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class SectionBindingImpl extends SectionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps six view ids to slots 1 to 6; slot 0 is left for the root.
   */
  private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags = -1L;

  public SectionBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots in all: the root plus six mapped ids, so the count is one more than the highest
    // index, 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so the value is ignored and the method returns true for every id.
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

  private SectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent's parameter order rather than slot order; for example, slot 5
    // (R.id.borderView) becomes borderView and slot 2 (R.id.title) becomes titleView.
    super(bindingComponent, root, 0, (View) bindings[5], (View) bindings[6], (LinearLayout) bindings[1], (LinearLayout) bindings[0], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
    // subSectionContainer is set from slot 0, the root, so this clears the root's layout tag
    // before setRootTag attaches the binding.
    this.subSectionContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  static{
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.subSectionContainer, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.subTitle, 3);
    sViewsWithIds.put(R.id.tvFooterText, 4);
    sViewsWithIds.put(R.id.borderView, 5);
    sViewsWithIds.put(R.id.separationView, 6);
  }
}
