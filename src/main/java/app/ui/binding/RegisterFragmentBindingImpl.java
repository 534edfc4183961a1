/*
 * Connects the inflated register form to its generated base class. The constructor has mapBindings
 * gather the root and nineteen views with ids into a twenty-slot array. It then passes each slot,
 * cast to its view type, to the base constructor in a fixed order. Nothing is bound, so the
 * binding cycle shrinks to a dirty flag: invalidateAll sets it and executeBindings clears it, both
 * under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

/** The register form's binding (fragment_register): the views with ids, no variables. */
public class RegisterFragmentBindingImpl extends RegisterFragmentBinding {
  /**
   * mapBindings is told of no included layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. The slot here must match the index cast
   * in the private constructor; for example, registerSubmit sits in slot 15 and is passed on as
   * the Button.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root FrameLayout.
    sViewsWithIds.put(R.id.checkboxTnc, 1);
    sViewsWithIds.put(R.id.emailLabel, 2);
    sViewsWithIds.put(R.id.registerAccountHeading, 3);
    sViewsWithIds.put(R.id.registerConfirmPasswordInputLayout, 4);
    sViewsWithIds.put(R.id.registerEditTextConfirmPassword, 5);
    sViewsWithIds.put(R.id.registerEditTextEmail, 6);
    sViewsWithIds.put(R.id.registerEditTextPassword, 7);
    sViewsWithIds.put(R.id.registerEmailInputLayout, 8);
    sViewsWithIds.put(R.id.registerFacebookLogin, 9);
    sViewsWithIds.put(R.id.registerGoogleLoginCustom, 10);
    sViewsWithIds.put(R.id.registerMessageLabel, 11);
    sViewsWithIds.put(R.id.registerPasswordIcon, 12);
    sViewsWithIds.put(R.id.registerPasswordInputLayout, 13);
    sViewsWithIds.put(R.id.registerPassword, 14);
    sViewsWithIds.put(R.id.registerSubmit, 15);
    sViewsWithIds.put(R.id.registerTvOr, 16);
    sViewsWithIds.put(R.id.view, 17);
    sViewsWithIds.put(R.id.view2, 18);
    sViewsWithIds.put(R.id.view3, 19);
  }

  private final FrameLayout mboundView0;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before
   * anything reads it.
   */
  private long mDirtyFlags = -1L;

  public RegisterFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // 20 is the slot count: slot 0 for the root plus slots 1 to 19 from sViewsWithIds. Adding a
    // view id means raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private RegisterFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 0 is the number of observable fields this binding watches, which is none. The views
    // follow in slot order 1 to 19, the order the base constructor takes them.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (com.melnotix.core.ui.CustomTextInputEditText) bindings[5]
        , (com.melnotix.core.ui.CustomTextInputEditText) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (com.google.android.material.textfield.TextInputLayout) bindings[8]
        , (com.facebook.login.widget.LoginButton) bindings[9]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (com.google.android.material.textfield.TextInputLayout) bindings[13]
        , (com.melnotix.core.ui.CustomTextInputEditText) bindings[14]
        , (android.widget.Button) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.view.View) bindings[17]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[19]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, which lets DataBindingUtil.getBinding find it later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to bind, a rebind only clears the flag. hasPendingBindings then reports false
      // until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The flag is set under the lock, and requestRebind is called only after leaving it. The pass
    // it schedules therefore sees the flag already set.
    requestRebind();
  }
}
