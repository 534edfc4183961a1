/*
 * Holds final references to the five views of fragment_picker: the title, the content section, and
 * the cancel and select buttons in their row. It also offers static inflate and bind overloads
 * that all resolve through R.layout.fragment_picker. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take one.
 */
package app.databinding2;

import com.melnotix.my.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of the fragment_picker layout; DialogSelectBinding fills them from the array that
 * mapBindings builds.
 */
public abstract class DialogSelectBindingBase extends ViewDataBinding {
  public final android.widget.LinearLayout btnLayout;

  public final android.widget.Button cancel;

  public final android.widget.RelativeLayout contentSection;

  public final android.widget.Button select;

  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  /**
   * The views arrive in parameter order, and each final field is set once. _localFieldCount is
   * passed through to ViewDataBinding unchanged.
   */
  protected DialogSelectBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout btnLayout, android.widget.Button cancel, android.widget.RelativeLayout contentSection, android.widget.Button select, androidx.appcompat.widget.AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLayout = btnLayout;
    this.cancel = cancel;
    this.contentSection = contentSection;
    this.select = select;
    this.tvTitle = tvTitle;
  }

  public static DialogSelectBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // root receives the inflated view only when attachToRoot is true.
    return ViewDataBinding.<DialogSelectBindingBase>inflateInternal(inflater, R.layout.fragment_picker, root, attachToRoot, component);
  }

  public static DialogSelectBindingBase inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectBindingBase inflate(LayoutInflater inflater, Object component) {
    // Inflates without a parent, so the root comes back unattached.
    return ViewDataBinding.<DialogSelectBindingBase>inflateInternal(inflater, R.layout.fragment_picker, null, false, component);
  }

  public static DialogSelectBindingBase bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectBindingBase bind(View view, Object component) {
    // The view must be the root of a fragment_picker layout; the result is cast to this type.
    return (DialogSelectBindingBase)bind(component, view, R.layout.fragment_picker);
  }
}
