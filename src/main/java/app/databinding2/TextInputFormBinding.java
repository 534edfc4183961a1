/*
 * Exposes a text input form's views as final fields: outer and inner ConstraintLayouts, a Material
 * TextInputLayout with its TextInputEditText, a divider view and a validation text view. A
 * subclass resolves the views and hands them in once through the protected constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputFormBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final TextInputEditText inputEditText;

  public final TextInputLayout inputLayout;

  public final ConstraintLayout innerLayout;

  public final View dividerView;

  public final AppCompatTextView validationTextView;

  /**
   * Values are stored as passed, with no null check, and cannot be reassigned afterwards.
   */
  protected TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextInputEditText inputEditText,
      TextInputLayout inputLayout, ConstraintLayout innerLayout, View dividerView,
      AppCompatTextView validationTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.innerLayout = innerLayout;
    this.dividerView = dividerView;
    this.validationTextView = validationTextView;
  }
}
