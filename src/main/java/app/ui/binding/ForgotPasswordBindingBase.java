/*
 * Holds typed references to the views of an email form layout. These are a custom text input
 * inside a TextInputLayout, an email icon, two text views, a progress bar, a submit button and a
 * toolbar with title text. Each reference is public and final and is assigned once by the
 * protected constructor, which a concrete subclass calls after locating the views. The first three
 * constructor arguments go unchanged to ViewDataBinding before any field is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.melnotix.core.ui.CustomTextInputEditText;

public abstract class ForgotPasswordBindingBase extends ViewDataBinding {
  /**
   * Typed as the custom input class, so a subclass must pass that exact type or a subtype.
   */
  public final CustomTextInputEditText email;

  public final TextInputLayout emailInputLayout;

  public final TextView forgotPassword1;

  public final TextView forgotPassword2;

  public final ImageView ivEmail;

  public final ProgressBar pbLoading;

  public final Button submit;

  public final Toolbar toolbar;

  public final AppCompatTextView toolbarActionTitle;

  protected ForgotPasswordBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextInputEditText email, TextInputLayout emailInputLayout, TextView forgotPassword1,
      TextView forgotPassword2, ImageView ivEmail, ProgressBar pbLoading, Button submit,
      Toolbar toolbar, AppCompatTextView toolbarActionTitle) {
    // The superclass is built before any view field is assigned, so the fields are null during its
    // constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.emailInputLayout = emailInputLayout;
    this.forgotPassword1 = forgotPassword1;
    this.forgotPassword2 = forgotPassword2;
    this.ivEmail = ivEmail;
    this.pbLoading = pbLoading;
    this.submit = submit;
    this.toolbar = toolbar;
    this.toolbarActionTitle = toolbarActionTitle;
  }
}
