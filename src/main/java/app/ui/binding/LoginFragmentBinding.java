/*
 * Abstract binding for the fragment_login layout, holding public final references to twenty views.
 * These include two custom text inputs with their TextInputLayouts and icons, a LoginButton from
 * the Facebook SDK, a RelativeLayout, and an opt-in checkbox with its message. The rest are a
 * submit button, several text views, a row with an info icon and text, and three plain Views. A
 * subclass locates the views and passes them to the protected constructor. Callers holding an
 * already inflated view use the static bind overloads; the one-argument form supplies the default
 * component.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputLayout;
import com.melnotix.core.ui.CustomTextInputEditText;

import com.melnotix.my.R;

public abstract class LoginFragmentBinding extends ViewDataBinding {
  public final CustomTextInputEditText email;

  public final ImageView emailIcon;

  public final TextInputLayout emailInputLayout;

  public final LoginButton facebookLogin;

  public final RelativeLayout googleLoginCustom;

  public final TextView introTxt;

  public final AppCompatImageView ivInfoIcon;

  public final LinearLayout llTermAnCondition;

  public final CheckBox optin;

  public final TextView optinMessage;

  public final ImageView passwIcon;

  public final TextInputLayout passwInputLayout;

  public final CustomTextInputEditText passwordSignIn;

  public final Button submit;

  public final TextView tvForgotPassword;

  public final TextView tvOr;

  public final AppCompatTextView tvTermAnCondition;

  /**
   * view, view2 and view3 are typed only as View, so widget-specific methods need a cast.
   */
  public final View view;

  public final View view2;

  public final View view3;

  /**
   * Arguments are stored in the order they arrive, and none is checked for null here.
   */
  protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextInputEditText email, ImageView emailIcon, TextInputLayout emailInputLayout,
      LoginButton facebookLogin, RelativeLayout googleLoginCustom, TextView introTxt,
      AppCompatImageView ivInfoIcon, LinearLayout llTermAnCondition, CheckBox optin,
      TextView optinMessage, ImageView passwIcon, TextInputLayout passwInputLayout,
      CustomTextInputEditText passwordSignIn, Button submit, TextView tvForgotPassword, TextView tvOr,
      AppCompatTextView tvTermAnCondition, View view, View view2, View view3) {
    // ViewDataBinding receives the component, root and local field count first, so all twenty
    // fields are still null while its constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.emailIcon = emailIcon;
    this.emailInputLayout = emailInputLayout;
    this.facebookLogin = facebookLogin;
    this.googleLoginCustom = googleLoginCustom;
    this.introTxt = introTxt;
    this.ivInfoIcon = ivInfoIcon;
    this.llTermAnCondition = llTermAnCondition;
    this.optin = optin;
    this.optinMessage = optinMessage;
    this.passwIcon = passwIcon;
    this.passwInputLayout = passwInputLayout;
    this.passwordSignIn = passwordSignIn;
    this.submit = submit;
    this.tvForgotPassword = tvForgotPassword;
    this.tvOr = tvOr;
    this.tvTermAnCondition = tvTermAnCondition;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * This binds an existing view using the component returned by
   * DataBindingUtil.getDefaultComponent().
   */
  public static LoginFragmentBinding bind(View view) {
    // getDefaultComponent returns whatever was set through DataBindingUtil.setDefaultComponent, or
    // null if nothing was set.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit component is passed to ViewDataBinding.bind together with the fragment_login
   * layout.
   */
  @Deprecated
  public static LoginFragmentBinding bind(View view, Object component) {
    // The cast throws ClassCastException if bind yields a binding of another type for this layout.
    return (LoginFragmentBinding)bind(component, view, R.layout.fragment_login);
  }
}
