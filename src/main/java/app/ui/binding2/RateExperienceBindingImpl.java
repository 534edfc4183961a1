/*
 * Creates the rate-experience binding from an inflated root and wires its twelve id views into the
 * base fields. The layout has no variables or observed fields, so the dirty flag only tracks
 * whether a pass is pending. The constructor sets the flag and invalidateAll requests a rebind.
 * executeBindings just clears the flag without touching any view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class RateExperienceBindingImpl extends RateExperienceBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // Each slot number here is the index the private constructor reads; slot 0 is the root layout.
    sViewsWithIds.put(R.id.tvRateExperienceTitle, 1);
    sViewsWithIds.put(R.id.tvEditAd, 2);
    sViewsWithIds.put(R.id.rgRate, 3);
    sViewsWithIds.put(R.id.cbRateOne, 4);
    sViewsWithIds.put(R.id.cbRateTwo, 5);
    sViewsWithIds.put(R.id.cbRateThree, 6);
    sViewsWithIds.put(R.id.cbRateFour, 7);
    sViewsWithIds.put(R.id.cbRateFive, 8);
    sViewsWithIds.put(R.id.tvUnlikely, 9);
    sViewsWithIds.put(R.id.tvLikely, 10);
    sViewsWithIds.put(R.id.tvCancel, 11);
    sViewsWithIds.put(R.id.tvSubmit, 12);
  }

  public RateExperienceBindingImpl(DataBindingComponent component, View root) {
    // Thirteen slots: the root plus twelve id views.
    this(component, root, mapBindings(component, root, 13, sIncludes, sViewsWithIds));
  }

  private RateExperienceBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // The casts follow the base constructor's parameter order, not slot order: cbRateFive comes
    // from slot 8 and cbRateOne from slot 4.
    super(component, root, 0
        , (RadioButton) bindings[8]
        , (RadioButton) bindings[7]
        , (RadioButton) bindings[4]
        , (RadioButton) bindings[6]
        , (RadioButton) bindings[5]
        , (RadioGroup) bindings[3]
        , (AppCompatTextView) bindings[11]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[10]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[12]
        , (AppCompatTextView) bindings[9]
        );
    this.mDirtyFlags = -1L;
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 0x1 and schedules a pass, which only clears it.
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
      // Returns true between construction or invalidateAll and the next executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
