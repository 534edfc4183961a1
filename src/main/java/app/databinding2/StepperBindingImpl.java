/*
 * Builds the stepper binding from a nine-slot array that mapBindings fills with the root at slot 0
 * and eight id-mapped views at 1 to 8. The private constructor casts each slot to the type the
 * parent constructor expects, clears the root tag and marks the binding dirty. With no variables
 * or observables, invalidateAll sets dirtyFlags and executeBindings only clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class StepperBindingImpl extends StepperBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps eight ids to slots 1 to 8; the order of the puts does not matter, only the slot numbers.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * All bits set at first, so the binding reads as pending until its first pass.
   */
  private long dirtyFlags = -1L;

  public StepperBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Nine slots, one more than the highest mapped index, 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ignores the value and reports true, since the layout declares no variables.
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

  private StepperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 (R.id.etStepper) becomes stepperEditText, slot 4 (R.id.ivDecrease) decreaseIcon and
    // slot 6 (R.id.ivIncrease) increaseIcon; slot 0, the root, is passed as containerLayout.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (AppCompatEditText) bindings[5], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[6], (ConstraintLayout) bindings[0], (View) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8]);
    // containerLayout is the root here, so this clears the root's layout tag before setRootTag
    // stores the binding on it.
    this.containerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  static{
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shimmer_container, 1);
    sViewsWithIds.put(R.id.container_view, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.ivDecrease, 4);
    sViewsWithIds.put(R.id.etStepper, 5);
    sViewsWithIds.put(R.id.ivIncrease, 6);
    sViewsWithIds.put(R.id.tooltip, 7);
    sViewsWithIds.put(R.id.validationText, 8);
  }
}
