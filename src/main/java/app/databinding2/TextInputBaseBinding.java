/*
 * Holds the views of a text input row: an outer and an inner ConstraintLayout, a Material text
 * input with its layout, a divider and a validation label. The protected constructor stores each
 * view in a final field.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputBaseBinding extends ViewDataBinding {

  public final ConstraintLayout contentLayout;

  public final View divider;

  public final TextInputEditText inputEditText;

  public final TextInputLayout inputLayout;

  public final ConstraintLayout mainLayout;

  public final AppCompatTextView validationText;

  /**
   * Views are passed by position, and the divider comes after mainLayout rather than in field
   * order, so callers must follow this parameter list exactly.
   */
  protected TextInputBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, TextInputEditText inputEditText,
      TextInputLayout inputLayout, ConstraintLayout mainLayout, View divider,
      AppCompatTextView validationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.mainLayout = mainLayout;
    this.validationText = validationText;
  }
}
