/*
 * Abstract holder of 31 view references for a profile layout: an avatar image, three guidelines,
 * dividers and borders typed as plain Views, four icons, and title, label and value texts. It
 * declares no bind or inflate method and no variables. A concrete subclass must build the views
 * and pass each one to the protected constructor, which stores them in final fields.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileBinding extends ViewDataBinding {

  /**
   * CircleImageView is an ImageView from the de.hdodenhof library that draws its image cropped to
   * a circle.
   */
  @NonNull
  public final CircleImageView avatar;

  /**
   * Guidelines draw nothing; changing one, for example with setGuidelineBegin, moves every view
   * constrained to it.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * The dividers and the four border fields are plain View references, so only View methods such
   * as setVisibility or setBackgroundColor apply to them.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * The four icons are named only by position, first to fourth; nothing here ties an icon to a
   * particular text view.
   */
  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final AppCompatImageView iconFourth;

  @NonNull
  public final View borderStart;

  @NonNull
  public final View borderEnd;

  @NonNull
  public final View borderTop;

  @NonNull
  public final View borderBottom;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * There are two label fields against thirteen value fields, so no field pairs a label with any
   * value after the second.
   */
  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  /**
   * valueOne to valueThirteen are separate fields, not an array, so code that fills them must name
   * each one.
   */
  @NonNull
  public final AppCompatTextView valueOne;

  @NonNull
  public final AppCompatTextView valueTwo;

  @NonNull
  public final AppCompatTextView valueThree;

  @NonNull
  public final AppCompatTextView valueFour;

  @NonNull
  public final AppCompatTextView valueFive;

  @NonNull
  public final AppCompatTextView valueSix;

  @NonNull
  public final AppCompatTextView valueSeven;

  @NonNull
  public final AppCompatTextView valueEight;

  @NonNull
  public final AppCompatTextView valueNine;

  @NonNull
  public final AppCompatTextView valueTen;

  @NonNull
  public final AppCompatTextView valueEleven;

  @NonNull
  public final AppCompatTextView valueTwelve;

  @NonNull
  public final AppCompatTextView valueThirteen;

  /**
   * Thirty-one views follow the three base arguments, and a subclass must match this exact order.
   * Adjacent parameters of the same type, such as guidelineStart and guidelineEnd, swap without
   * any error if passed in the wrong order.
   */
  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, Guideline guidelineStart, Guideline guidelineEnd,
      Guideline guidelineTop, View dividerTop, View dividerBottom, AppCompatImageView iconFirst,
      AppCompatImageView iconSecond, AppCompatImageView iconThird, AppCompatImageView iconFourth,
      View borderStart, View borderEnd, View borderTop, View borderBottom,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView labelOne,
      AppCompatTextView labelTwo, AppCompatTextView valueOne, AppCompatTextView valueTwo,
      AppCompatTextView valueThree, AppCompatTextView valueFour, AppCompatTextView valueFive,
      AppCompatTextView valueSix, AppCompatTextView valueSeven, AppCompatTextView valueEight,
      AppCompatTextView valueNine, AppCompatTextView valueTen, AppCompatTextView valueEleven,
      AppCompatTextView valueTwelve, AppCompatTextView valueThirteen) {
    // The base constructor runs first and stores the component, root and local field count before
    // any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.guidelineTop = guidelineTop;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.borderStart = borderStart;
    this.borderEnd = borderEnd;
    this.borderTop = borderTop;
    this.borderBottom = borderBottom;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
    this.valueSeven = valueSeven;
    this.valueEight = valueEight;
    this.valueNine = valueNine;
    this.valueTen = valueTen;
    this.valueEleven = valueEleven;
    this.valueTwelve = valueTwelve;
    this.valueThirteen = valueThirteen;
  }
}
