/*
 * Keeps non-null references to the reason dialog's views: the title, a chooser container, a text
 * input layout with its edit field for a free-text reason, the delete text and a divider. Nothing
 * is bound to them, so any reading of the typed reason goes through etOthersReason.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ReasonDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etOthersReason;

  @NonNull
  public final LinearLayout llChooser;

  @NonNull
  public final TextInputLayout tillOtherReason;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vBottomLine;

  protected ReasonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etOthersReason, LinearLayout llChooser, TextInputLayout tillOtherReason,
      AppCompatTextView tvDelete, AppCompatTextView tvTitle, View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOthersReason = etOthersReason;
    this.llChooser = llChooser;
    this.tillOtherReason = tillOtherReason;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
    this.vBottomLine = vBottomLine;
  }
}
