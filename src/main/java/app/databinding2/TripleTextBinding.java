/*
 * Holds three text views of one layout as final fields, assigned once by a subclass constructor so
 * callers need no id lookups.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBinding extends ViewDataBinding {
  public final AppCompatTextView descriptionView;

  public final AppCompatTextView replaceView;

  public final AppCompatTextView removeView;

  /**
   * Stored as given; the subclass decides which resolved view fills each field.
   */
  protected TripleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView descriptionView, AppCompatTextView replaceView,
      AppCompatTextView removeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionView = descriptionView;
    this.replaceView = replaceView;
    this.removeView = removeView;
  }
}
