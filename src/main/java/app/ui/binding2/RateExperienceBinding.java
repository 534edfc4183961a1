/*
 * Holds non-null references to the rate-experience views: five radio buttons, a radio group, the
 * title, the likely and unlikely captions, and the cancel, submit and tvEditAd texts. The binding
 * writes no data to them, so any selection reading or click handling must go through these fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RateExperienceBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton cbRateFive;

  @NonNull
  public final RadioButton cbRateFour;

  @NonNull
  public final RadioButton cbRateOne;

  @NonNull
  public final RadioButton cbRateThree;

  @NonNull
  public final RadioButton cbRateTwo;

  @NonNull
  public final RadioGroup rgRate;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvEditAd;

  @NonNull
  public final AppCompatTextView tvLikely;

  @NonNull
  public final AppCompatTextView tvRateExperienceTitle;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvUnlikely;

  /**
   * The parameter order differs from the field order, and the subclass passes slots in this
   * parameter order, so both must change together.
   */
  protected RateExperienceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton cbRateFive, RadioButton cbRateFour, RadioButton cbRateOne, RadioButton cbRateThree,
      RadioButton cbRateTwo, RadioGroup rgRate, AppCompatTextView tvCancel,
      AppCompatTextView tvEditAd, AppCompatTextView tvLikely, AppCompatTextView tvRateExperienceTitle,
      AppCompatTextView tvSubmit, AppCompatTextView tvUnlikely) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbRateFive = cbRateFive;
    this.cbRateFour = cbRateFour;
    this.cbRateOne = cbRateOne;
    this.cbRateThree = cbRateThree;
    this.cbRateTwo = cbRateTwo;
    this.rgRate = rgRate;
    this.tvCancel = tvCancel;
    this.tvEditAd = tvEditAd;
    this.tvLikely = tvLikely;
    this.tvRateExperienceTitle = tvRateExperienceTitle;
    this.tvSubmit = tvSubmit;
    this.tvUnlikely = tvUnlikely;
  }
}
