/*
 * Holds four text views of one layout as final fields. A subclass constructor assigns them once,
 * so callers reach each view without an id lookup.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class OptionTextBinding extends ViewDataBinding {
  public final AppCompatTextView primaryTextView;

  public final AppCompatTextView secondaryTextView;

  public final AppCompatTextView tertiaryTextView;

  public final AppCompatTextView quaternaryTextView;

  /**
   * The views arrive already resolved; the class does no lookup and adds no layout variables.
   */
  protected OptionTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView primaryTextView, AppCompatTextView secondaryTextView,
      AppCompatTextView tertiaryTextView, AppCompatTextView quaternaryTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.tertiaryTextView = tertiaryTextView;
    this.quaternaryTextView = quaternaryTextView;
  }
}
