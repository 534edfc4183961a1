/*
 * Holds references to the views of a listing card: a CardView, three constraint Groups, four
 * icons, four labels and two values, each assigned once in the protected constructor. There are no
 * variables, no binding logic and no inflate methods, so only a subclass creates instances and any
 * writing to the views happens through these public fields.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class ListingCardBinding extends ViewDataBinding {
  public final CardView cardView;

  /**
   * A Group sets the visibility of every view it references, so changing one Group's visibility
   * shows or hides a whole set of card views together.
   */
  public final Group groupOne;

  public final Group groupTwo;

  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconTwo;

  public final AppCompatImageView iconThree;

  public final AppCompatImageView iconFour;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  public final AppCompatTextView labelFour;

  public final AppCompatTextView valueOne;

  public final AppCompatTextView valueTwo;

  public final Group groupThree;

  /**
   * Views are stored exactly as passed, with no checks; the first three arguments go to
   * ViewDataBinding unchanged.
   */
  protected ListingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, Group groupOne, Group groupTwo, AppCompatImageView iconOne,
      AppCompatImageView iconTwo, AppCompatImageView iconThree, AppCompatImageView iconFour,
      AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree,
      AppCompatTextView labelFour, AppCompatTextView valueOne, AppCompatTextView valueTwo,
      Group groupThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.groupThree = groupThree;
  }
}
