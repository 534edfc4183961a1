/*
 * Exposes the views of an icon row as final fields: a divider, an icon, the root ConstraintLayout,
 * a title and a tooltip text. A subclass constructor fills them once, so callers use them without
 * id lookups.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ViewDataBinding {
  public final View divider;

  public final AppCompatImageView iconView;

  /**
   * The root of the inflated row, kept as a typed field alongside its children.
   */
  public final ConstraintLayout rootLayout;

  public final AppCompatTextView titleView;

  public final AppCompatTextView toolTipView;

  protected IconRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatImageView iconView, ConstraintLayout rootLayout,
      AppCompatTextView titleView, AppCompatTextView toolTipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.toolTipView = toolTipView;
  }
}
