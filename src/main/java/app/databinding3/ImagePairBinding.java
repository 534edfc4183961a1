/*
 * Binding base that holds a row's name and value text views and two image views, all supplied by a
 * subclass constructor; it declares no variables of its own.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {
  public final TextView nameText;

  public final ImageView iconImage;

  public final TextView valueText;

  public final ImageView arrowImage;

  protected ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ImageView iconImage, TextView valueText, ImageView arrowImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.iconImage = iconImage;
    this.valueText = valueText;
    this.arrowImage = arrowImage;
  }
}
