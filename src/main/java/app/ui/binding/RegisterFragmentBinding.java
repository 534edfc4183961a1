/*
 * Abstract binding for the fragment_register layout, holding public final references to nineteen
 * views. These include three custom text inputs with three TextInputLayouts, two ImageViews, a
 * checkbox, a Facebook SDK LoginButton and a RelativeLayout. The rest are four text views, a
 * button and three plain Views. A subclass locates the views and passes them to the protected
 * constructor. The static bind overloads wrap an already inflated view; the one-argument form
 * supplies the default component.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputLayout;
import com.melnotix.core.ui.CustomTextInputEditText;

import com.melnotix.my.R;

public abstract class RegisterFragmentBinding extends ViewDataBinding {
  public final CheckBox checkboxTnc;

  public final TextView emailLabel;

  public final TextView registerAccountHeading;

  public final TextInputLayout registerConfirmPasswordInputLayout;

  public final CustomTextInputEditText registerEditTextConfirmPassword;

  public final CustomTextInputEditText registerEditTextEmail;

  /**
   * Typed as ImageView, so it offers no text-editing methods.
   */
  public final ImageView registerEditTextPassword;

  public final TextInputLayout registerEmailInputLayout;

  public final LoginButton registerFacebookLogin;

  public final RelativeLayout registerGoogleLoginCustom;

  public final TextView registerMessageLabel;

  public final ImageView registerPasswordIcon;

  public final TextInputLayout registerPasswordInputLayout;

  public final CustomTextInputEditText registerPassword;

  public final Button registerSubmit;

  public final TextView registerTvOr;

  /**
   * view, view2 and view3 are plain Views, so widget-specific methods need a cast.
   */
  public final View view;

  public final View view2;

  public final View view3;

  /**
   * The parameters arrive in field order, and each is stored without a null check.
   */
  protected RegisterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxTnc, TextView emailLabel, TextView registerAccountHeading,
      TextInputLayout registerConfirmPasswordInputLayout,
      CustomTextInputEditText registerEditTextConfirmPassword,
      CustomTextInputEditText registerEditTextEmail, ImageView registerEditTextPassword,
      TextInputLayout registerEmailInputLayout, LoginButton registerFacebookLogin,
      RelativeLayout registerGoogleLoginCustom, TextView registerMessageLabel,
      ImageView registerPasswordIcon, TextInputLayout registerPasswordInputLayout,
      CustomTextInputEditText registerPassword,
      Button registerSubmit, TextView registerTvOr, View view, View view2, View view3) {
    // The superclass gets the component, root and local field count before any field is set, so
    // the fields are null during its constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxTnc = checkboxTnc;
    this.emailLabel = emailLabel;
    this.registerAccountHeading = registerAccountHeading;
    this.registerConfirmPasswordInputLayout = registerConfirmPasswordInputLayout;
    this.registerEditTextConfirmPassword = registerEditTextConfirmPassword;
    this.registerEditTextEmail = registerEditTextEmail;
    this.registerEditTextPassword = registerEditTextPassword;
    this.registerEmailInputLayout = registerEmailInputLayout;
    this.registerFacebookLogin = registerFacebookLogin;
    this.registerGoogleLoginCustom = registerGoogleLoginCustom;
    this.registerMessageLabel = registerMessageLabel;
    this.registerPasswordIcon = registerPasswordIcon;
    this.registerPasswordInputLayout = registerPasswordInputLayout;
    this.registerPassword = registerPassword;
    this.registerSubmit = registerSubmit;
    this.registerTvOr = registerTvOr;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * This binds an existing view using the component returned by
   * DataBindingUtil.getDefaultComponent().
   */
  public static RegisterFragmentBinding bind(View view) {
    // getDefaultComponent yields the component set through DataBindingUtil.setDefaultComponent, or
    // null if none was set.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit component is passed to ViewDataBinding.bind together with the fragment_register
   * layout.
   */
  @Deprecated
  public static RegisterFragmentBinding bind(View view, Object component) {
    // The cast throws ClassCastException if bind yields a binding of another type for this layout.
    return (RegisterFragmentBinding)bind(component, view, R.layout.fragment_register);
  }
}
