/*
 * Abstract binding for the location filter layout: a list, a toolbar and its title text. A
 * concrete subclass passes these views to the protected constructor. The static inflate and bind
 * overloads without a component use DataBindingUtil.getDefaultComponent(). Each forwards to a
 * deprecated overload that names R.layout.fragment_property_landing_filter_location when it calls
 * ViewDataBinding.
 */
package app.databinding3;

import com.melnotix.my.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of the fragment_property_landing_filter_location layout; LocationListBinding fills them from the array that
 * mapBindings builds.
 */
public abstract class FragmentLocationFilterBinding extends ViewDataBinding {
  /**
   * The view types are written fully qualified instead of imported. All three fields are final and
   * set only in the constructor.
   */
  public final androidx.recyclerview.widget.RecyclerView rvLocationList;

  public final androidx.appcompat.widget.Toolbar toolbar;

  public final android.widget.TextView toolbarTitle;

  protected FragmentLocationFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvLocationList, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView toolbarTitle) {
    // The base class receives the component and the root along with the count of observable fields
    // to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLocationList = rvLocationList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public static FragmentLocationFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // root is the parent. When attachToRoot is false, the parent only provides layout parameters
    // for the inflated view.
    return ViewDataBinding.<FragmentLocationFilterBinding>inflateInternal(inflater, R.layout.fragment_property_landing_filter_location, root, attachToRoot, component);
  }

  public static FragmentLocationFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationFilterBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false returns a view that is not attached anywhere.
    return ViewDataBinding.<FragmentLocationFilterBinding>inflateInternal(inflater, R.layout.fragment_property_landing_filter_location, null, false, component);
  }

  public static FragmentLocationFilterBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationFilterBinding bind(View view, Object component) {
    // Builds the binding for a view that was already inflated from this layout. The cast narrows
    // the library's generic return type.
    return (FragmentLocationFilterBinding)bind(component, view, R.layout.fragment_property_landing_filter_location);
  }
}
