/*
 * Holds typed views for a summary-row layout: four are passed into the constructor and four more
 * are taken from the root view itself. It declares no inflate method, so instances come only from
 * a subclass calling this constructor.
 */
package app.databinding3;

import com.melnotix.my.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;
  public final LinearLayout readMoreContainer;
  public final TextView tvAdCarDescription;
  public final LinearLayout linearSection;
  public final TextView readMoreButton;

  protected SummaryRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rowOne, LinearLayout rowTwo, TextView labelText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    // The layout's root is the container; an include's id replaces the root's own.
    this.readMoreContainer = (LinearLayout) _root;
    // findViewById returns null when the inflated layout lacks the id, so these three fields,
    // unlike the annotated ones, can be null.
    this.tvAdCarDescription = _root.findViewById(R.id.tv_ad_car_description);
    this.linearSection = _root.findViewById(R.id.linear_section);
    this.readMoreButton = _root.findViewById(R.id.read_more_button);
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.labelText = labelText;
    this.valueText = valueText;
  }
}
