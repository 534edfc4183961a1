/*
 * Concrete binding for fragment_login, whose root is a ScrollView. Construction runs once.
 * mapBindings fills a 21-slot array using the static id table. The private constructor casts
 * twenty slots into the inherited fields and keeps slot 0 as the root, and invalidateAll marks
 * bindings pending. After that, the only state is a dirty flag: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public class LoginFragmentBindingImpl extends LoginFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns slots 1 to 20 to the layout's view ids. Slot 0 is kept for the root ScrollView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.intro_txt, 1);
    sViewsWithIds.put(R.id.view, 2);
    sViewsWithIds.put(R.id.facebook_login, 3);
    sViewsWithIds.put(R.id.google_login_custom, 4);
    sViewsWithIds.put(R.id.tv_or, 5);
    sViewsWithIds.put(R.id.view3, 6);
    sViewsWithIds.put(R.id.view2, 7);
    sViewsWithIds.put(R.id.email_icon, 8);
    sViewsWithIds.put(R.id.email_input_layout, 9);
    sViewsWithIds.put(R.id.email, 10);
    sViewsWithIds.put(R.id.passw_icon, 11);
    sViewsWithIds.put(R.id.passw_input_layout, 12);
    sViewsWithIds.put(R.id.password_sign_in, 13);
    sViewsWithIds.put(R.id.optin, 14);
    sViewsWithIds.put(R.id.optin_message, 15);
    sViewsWithIds.put(R.id.submit, 16);
    sViewsWithIds.put(R.id.tv_forgot_password, 17);
    sViewsWithIds.put(R.id.llTermAnCondition, 18);
    sViewsWithIds.put(R.id.ivInfoIcon, 19);
    sViewsWithIds.put(R.id.tvTermAnCondition, 20);
  }

  // views
  private final ScrollView mboundView0;

  // -1 until the first invalidation, then 1 while bindings are pending
  private long mDirtyFlags = -1L;

  public LoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Size 21 covers the root slot plus the twenty ids in the table. sIncludes is null, so no
    // included layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private LoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the base constructor's parameter order, so the indices jump. email is slot
    // 10 and emailIcon slot 8. view2 and view3 come from slots 7 and 6, which match the table
    // entries for R.id.view2 and R.id.view3. A type mismatch throws ClassCastException.
    super(bindingComponent, root, 0
        , (com.melnotix.core.ui.CustomTextInputEditText) bindings[10]
        , (android.widget.ImageView) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[9]
        , (com.facebook.login.widget.LoginButton) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.CheckBox) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[11]
        , (com.google.android.material.textfield.TextInputLayout) bindings[12]
        , (com.melnotix.core.ui.CustomTextInputEditText) bindings[13]
        , (android.widget.Button) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[6]
        );
    this.mboundView0 = (ScrollView) bindings[0];
    // Clears the root ScrollView's tag; setRootTag then associates this binding with the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This runs last, so hasPendingBindings() reports pending bindings until executeBindings()
    // clears the flag.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields registered, no field change ever triggers a rebind through this path.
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
    // The read shares the lock with executeBindings() and invalidateAll(), so it sees their latest
    // write.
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
    // requestRebind is called after the lock is released, so scheduling the rebind never holds
    // this instance's monitor.
    requestRebind();
  }
}
