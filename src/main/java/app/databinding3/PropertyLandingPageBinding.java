/*
 * Abstract binding for a page made of one RecyclerView. Its static helpers either inflate the page
 * layout or wrap a view tree already inflated from it. Each helper returns the concrete binding
 * that the library maps to the layout.
 */
package app.databinding3;

import com.melnotix.my.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views and variables of the fragment_property_landing_page layout; RecyclerListBinding fills them from the array that
 * mapBindings builds.
 */
public abstract class PropertyLandingPageBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected PropertyLandingPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static PropertyLandingPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PropertyLandingPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<PropertyLandingPageBinding>inflateInternal(inflater, R.layout.fragment_property_landing_page, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container until it is added
   * to one.
   */
  public static PropertyLandingPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PropertyLandingPageBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<PropertyLandingPageBinding>inflateInternal(inflater, R.layout.fragment_property_landing_page, null, false, component);
  }

  public static PropertyLandingPageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PropertyLandingPageBinding bind(View view, Object component) {
    // Builds a binding over an existing view. The view must come from
    // fragment_property_landing_page, since the layout id picks which binding class maps it.
    return (PropertyLandingPageBinding)bind(component, view, R.layout.fragment_property_landing_page);
  }
}
