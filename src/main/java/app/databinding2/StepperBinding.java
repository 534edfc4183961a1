/*
 * Exposes a stepper layout's views as final fields: two ConstraintLayouts, an edit text, decrease
 * and increase icons, a shimmer view, and title, tooltip and validation text views. A subclass
 * resolves them and passes them in once through the protected constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class StepperBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatEditText stepperEditText;

  public final AppCompatImageView decreaseIcon;

  public final AppCompatImageView increaseIcon;

  public final ConstraintLayout containerLayout;

  public final View shimmerView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView tooltipView;

  public final AppCompatTextView validationTextView;

  /**
   * All nine views are stored without checks; which resolved view goes to which field is decided
   * by the subclass.
   */
  protected StepperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatEditText stepperEditText,
      AppCompatImageView decreaseIcon, AppCompatImageView increaseIcon,
      ConstraintLayout containerLayout, View shimmerView, AppCompatTextView titleView,
      AppCompatTextView tooltipView, AppCompatTextView validationTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.stepperEditText = stepperEditText;
    this.decreaseIcon = decreaseIcon;
    this.increaseIcon = increaseIcon;
    this.containerLayout = containerLayout;
    this.shimmerView = shimmerView;
    this.titleView = titleView;
    this.tooltipView = tooltipView;
    this.validationTextView = validationTextView;
  }
}
