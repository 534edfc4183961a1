package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding with no inflate methods. rowOne/rowTwo and labelText/valueText are same-typed
 * pairs, so subclasses must keep the constructor's positional order.
 */
public abstract class SummaryRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  protected SummaryRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rowOne, LinearLayout rowTwo, TextView labelText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.labelText = labelText;
    this.valueText = valueText;
  }
}
