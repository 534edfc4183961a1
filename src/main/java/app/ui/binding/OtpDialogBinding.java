/*
 * Abstract binding for the dialog_otp_verfication layout. It exposes a close icon, an info icon
 * with tooltip text, an OTPView input, title, message and error text views, and a verify text
 * view. It creates its views instead of wrapping existing ones: the inflate overloads inflate the
 * layout and return its binding. The three-argument form supplies the default component.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.melnotix.auth.widget.OTPView;

import com.melnotix.my.R;

public abstract class OtpDialogBinding extends ViewDataBinding {
  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivInfoIcon;

  /**
   * Typed as the OTPView widget class, so the layout must place that type or a subtype at this id.
   */
  public final OTPView otpViewInput;

  public final AppCompatTextView tvErrorMessage;

  public final AppCompatTextView tvMessage;

  public final AppCompatTextView tvTitle;

  public final TextView tvTooltipText;

  public final AppCompatTextView tvVerifyButton;

  protected OtpDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose, AppCompatImageView ivInfoIcon, OTPView otpViewInput,
      AppCompatTextView tvErrorMessage, AppCompatTextView tvMessage, AppCompatTextView tvTitle,
      TextView tvTooltipText, AppCompatTextView tvVerifyButton) {
    // ViewDataBinding is built before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivInfoIcon = ivInfoIcon;
    this.otpViewInput = otpViewInput;
    this.tvErrorMessage = tvErrorMessage;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvTooltipText = tvTooltipText;
    this.tvVerifyButton = tvVerifyButton;
  }

  /**
   * This delegates to the overload below, using the component returned by DataBindingUtil.getDefaultComponent().
   */
  public static OtpDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // getDefaultComponent yields the component set through DataBindingUtil.setDefaultComponent, or
    // null if none was set.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtpDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout with the given inflater into root, treating attachToRoot
    // as LayoutInflater does. The cast throws ClassCastException if the layout yields a different
    // binding type.
    return (OtpDialogBinding)inflateInternal(inflater, R.layout.dialog_otp_verfication, root, attachToRoot, component);
  }
}
