/*
 * Binding base for a layout with a confirm button and a message text, plus a
 * FavouritesClickHandler model that concrete subclasses store and apply through setModel.
 */
package app.databinding3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.favourite.viewmodel.FavouritesClickHandler;

public abstract class ActionButtonsBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final TextView messageText;

  protected FavouritesClickHandler model;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its table of observed
   * fields by it.
   */
  protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  public abstract void setModel(FavouritesClickHandler model);
}
