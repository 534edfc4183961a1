/*
 * Holds the three views of one property detail row. It inflates item_property_detail through the
 * data binding library, which returns the binding registered for that layout cast to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

/**
 * View references for the item_property_detail layout: one label/value row of the property
 * details list. The class declares no bound variables.
 */
public abstract class ItemPropertyDetailBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  protected ItemPropertyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatTextView titleText, AppCompatTextView subtitleText) {
    // The base class sizes its table of observed local fields from this count.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static ItemPropertyDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes the default component set through DataBindingUtil, which may be null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPropertyDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only while the binding the library builds for item_property_detail is of this
    // type. With attachToRoot true, the inflated view is added to root.
    return (ItemPropertyDetailBinding)inflateInternal(inflater, R.layout.item_property_detail, root, attachToRoot, component);
  }
}
