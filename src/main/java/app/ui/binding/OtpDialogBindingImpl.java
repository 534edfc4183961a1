/*
 * Concrete binding for the dialog layout, whose root is a ConstraintLayout. Construction maps the
 * views once: the static table assigns slots, mapBindings fills the array, and the private
 * constructor casts slots 1 to 8 into the base fields. From then on, invalidateAll,
 * executeBindings and hasPendingBindings only set, clear and read one dirty flag under the
 * instance lock. executeBindings updates no views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class OtpDialogBindingImpl extends OtpDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the layout's view ids slots 1 to 8. Slot 0 is reserved for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ivClose, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvMessage, 3);
    sViewsWithIds.put(R.id.otpViewInput, 4);
    sViewsWithIds.put(R.id.tvErrorMessage, 5);
    sViewsWithIds.put(R.id.tvVerifyButton, 6);
    sViewsWithIds.put(R.id.ivInfoIcon, 7);
    sViewsWithIds.put(R.id.tvTooltipText, 8);
  }

  // views
  private final ConstraintLayout mboundView0;

  // -1 until the first invalidation, then 1 while bindings are pending
  private long mDirtyFlags = -1L;

  public OtpDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Nine slots: the root plus the eight ids in the table, with no included layouts since
    // sIncludes is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private OtpDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order follows the base constructor: ivClose is slot 1, ivInfoIcon slot 7, otpViewInput slot
    // 4 and tvVerifyButton slot 6. Any slot of the wrong view type throws ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (com.melnotix.auth.widget.OTPView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root ConstraintLayout's tag; setRootTag then associates this binding with the
    // root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This runs last, leaving the flag at 1 so hasPendingBindings() returns true until
    // executeBindings() runs.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are registered, so no field change asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // After this, hasPendingBindings() returns false until invalidateAll() sets the flag again.
    synchronized(this) {
      mDirtyFlags = 0;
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
    // Called outside the synchronized block, so the rebind request does not hold the lock.
    requestRebind();
  }
}
