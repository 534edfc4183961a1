/*
 * Declares the base binding for the certified badge row: one icon and one text view in final
 * fields, filled by the protected constructor. Every inflate and bind overload ends in a library
 * call with R.layout.item_adview_certified, and the overloads without a component pass the default
 * one.
 */
package app.databinding3;

import com.melnotix.my.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Views and variables of the item_adview_certified layout; IconTextBinding fills them from the array that
 * mapBindings builds.
 */
public abstract class CertifiedAdViewBinding extends ViewDataBinding {
  public final AppCompatImageView ivIcon;

  public final AppCompatTextView tvText;

  /**
   * Only the local field count goes to the base class, and the two views are kept as passed.
   */
  protected CertifiedAdViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, AppCompatTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  public static CertifiedAdViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CertifiedAdViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // root supplies layout parameters and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<CertifiedAdViewBinding>inflateInternal(inflater, R.layout.item_adview_certified, root, attachToRoot, component);
  }

  public static CertifiedAdViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CertifiedAdViewBinding inflate(LayoutInflater inflater, Object component) {
    // Inflated with no parent and not attached to anything.
    return ViewDataBinding.<CertifiedAdViewBinding>inflateInternal(inflater, R.layout.item_adview_certified, null, false, component);
  }

  public static CertifiedAdViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CertifiedAdViewBinding bind(View view, Object component) {
    // Obtains the binding for a view already inflated from this layout.
    return (CertifiedAdViewBinding)bind(component, view, R.layout.item_adview_certified);
  }
}
