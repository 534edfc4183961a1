/*
 * Abstract binding for a single label/value row layout. It keeps four final view references set by
 * the protected constructor. Static inflate and bind overloads create a binding or attach one to a
 * view. The overloads without a component use DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated ones, which pass R.layout.adview_linear_item to ViewDataBinding.
 */
package app.databinding3;

import com.melnotix.my.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views and variables of the adview_linear_item layout; LabelValueItemBinding fills them from the array that
 * mapBindings builds.
 */
public abstract class InfoRowBinding extends ViewDataBinding {
  public final TextView labelLinear;

  public final LinearLayout llLinearItem;

  public final TextView tvUnverifiedDesc;

  public final TextView valueLinear;

  protected InfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelLinear, LinearLayout llLinearItem, TextView tvUnverifiedDesc, TextView valueLinear) {
    // The base class stores the component and root and tracks _localFieldCount observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.labelLinear = labelLinear;
    this.llLinearItem = llLinearItem;
    this.tvUnverifiedDesc = tvUnverifiedDesc;
    this.valueLinear = valueLinear;
  }

  public static InfoRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // If attachToRoot is true, the inflated row is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<InfoRowBinding>inflateInternal(inflater, R.layout.adview_linear_item, root, attachToRoot, component);
  }

  public static InfoRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoRowBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent means the row is returned unattached and without parent layout parameters.
    return ViewDataBinding.<InfoRowBinding>inflateInternal(inflater, R.layout.adview_linear_item, null, false, component);
  }

  public static InfoRowBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoRowBinding bind(View view, Object component) {
    // Asks the library for the binding of this layout on an already inflated view. The cast
    // narrows the generic result.
    return (InfoRowBinding)bind(component, view, R.layout.adview_linear_item);
  }
}
