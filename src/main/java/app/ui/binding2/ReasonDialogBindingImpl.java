/*
 * Builds the reason-dialog binding by mapping six id views into a seven-slot array and passing
 * them to the base fields. The layout has no variables or observed fields, so a rebind only resets
 * the dirty flag, and the views keep whatever state callers give them.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.melnotix.my.R;

public class ReasonDialogBindingImpl extends ReasonDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // The edit field has its own id and slot 5, separate from its input layout in slot 4.
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.vBottomLine, 2);
    sViewsWithIds.put(R.id.llChooser, 3);
    sViewsWithIds.put(R.id.tillOtherReason, 4);
    sViewsWithIds.put(R.id.etOthersReason, 5);
    sViewsWithIds.put(R.id.tvDelete, 6);
  }

  public ReasonDialogBindingImpl(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
  }

  private ReasonDialogBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slot 5 goes to etOthersReason and slot 3 to llChooser; changing an id's slot above means
    // changing the matching cast here.
    super(component, root, 0
        , (TextInputEditText) bindings[5]
        , (LinearLayout) bindings[3]
        , (TextInputLayout) bindings[4]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[1]
        , (View) bindings[2]
        );
    this.mDirtyFlags = -1L;
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the -1 start value with 0x1 and schedules one pass, which clears it.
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
      // There is nothing to write: clearing the flags is the whole pass, and hasPendingBindings
      // then returns false.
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
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
