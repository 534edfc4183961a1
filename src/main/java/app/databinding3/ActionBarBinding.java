/*
 * Holds direct references to the views of a bar layout: two divider views, a toolbar, a logo
 * image, a container and three text views for title, subtitle and action. Subclasses pass in views
 * already found in the inflated layout. The fields are final, so these references never change
 * after construction.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActionBarBinding extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  /**
   * Hands the binding component, root view and observed-field count to the base class before it
   * stores the views.
   */
  protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, View bottomDivider, Toolbar toolbar, ImageView logoImage,
      LinearLayout container, TextView titleText, TextView subtitleText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.toolbar = toolbar;
    this.logoImage = logoImage;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }
}
