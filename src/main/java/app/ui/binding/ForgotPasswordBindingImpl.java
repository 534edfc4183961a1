/*
 * Concrete binding for the email form layout. It looks up its views once at construction and
 * afterwards keeps only a pending-rebind flag. The static table gives each view id a slot in the
 * array that mapBindings fills. The private constructor casts those slots into the base class
 * fields. invalidateAll, executeBindings and hasPendingBindings read and write the shared flag
 * under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class ForgotPasswordBindingImpl extends ForgotPasswordBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the layout's view ids slots 1 to 9. Slot 0 holds the root, which needs no entry here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.toolbar_action_title, 2);
    sViewsWithIds.put(R.id.forgot_password1, 3);
    sViewsWithIds.put(R.id.forgot_password2, 4);
    sViewsWithIds.put(R.id.iv_email, 5);
    sViewsWithIds.put(R.id.email_input_layout, 6);
    sViewsWithIds.put(R.id.email, 7);
    sViewsWithIds.put(R.id.pb_loading, 8);
    sViewsWithIds.put(R.id.submit, 9);
  }

  // views
  private final ConstraintLayout mboundView0;

  // -1 until the first invalidation, then 1 while bindings are pending
  private long mDirtyFlags = -1L;

  public ForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Ten slots: the root at index 0 plus the nine ids in the table. No included layouts are
    // mapped, since sIncludes is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order follows the base constructor, not slot order: email comes from slot 7,
    // emailInputLayout from 6 and submit from 9. A slot holding a different view type throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (com.melnotix.core.ui.CustomTextInputEditText) bindings[7]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ProgressBar) bindings[8]
        , (android.widget.Button) bindings[9]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root ConstraintLayout's tag; setRootTag then associates this binding with the
    // root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This runs last, so a new instance reports pending bindings through hasPendingBindings() until
    // executeBindings() clears the flag.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (count 0), so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The read happens under the same lock that executeBindings() and invalidateAll() take when
      // they write the flag.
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
    // Called after the synchronized block ends, so the rebind request is made without holding the
    // lock.
    requestRebind();
  }
}
