/*
 * Abstract binding for the nearby buildings item layout: a container, a list and a title. A
 * subclass supplies the three views to the protected constructor, which stores them in final
 * fields. Each static overload without a component takes DataBindingUtil.getDefaultComponent() and
 * calls a deprecated overload that names R.layout.item_ad_nearby_buildings.
 */
package app.databinding3;

import com.melnotix.my.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views and variables of the item_ad_nearby_buildings layout; NearbyBuildingListBinding fills them from the array that
 * mapBindings builds.
 */
public abstract class ItemAdNearbyBuildingsBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final RecyclerView rvNearbyBuilding;

  public final AppCompatTextView titleNearbyBuilding;

  protected ItemAdNearbyBuildingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RecyclerView rvNearbyBuilding, AppCompatTextView titleNearbyBuilding) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.rvNearbyBuilding = rvNearbyBuilding;
    this.titleNearbyBuilding = titleNearbyBuilding;
  }

  public static ItemAdNearbyBuildingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdNearbyBuildingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // With attachToRoot false, root may still be given so the inflated view gets matching layout
    // parameters.
    return ViewDataBinding.<ItemAdNearbyBuildingsBinding>inflateInternal(inflater, R.layout.item_ad_nearby_buildings, root, attachToRoot, component);
  }

  public static ItemAdNearbyBuildingsBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdNearbyBuildingsBinding inflate(LayoutInflater inflater, Object component) {
    // Null parent and false give a detached view.
    return ViewDataBinding.<ItemAdNearbyBuildingsBinding>inflateInternal(inflater, R.layout.item_ad_nearby_buildings, null, false, component);
  }

  public static ItemAdNearbyBuildingsBinding bind(View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdNearbyBuildingsBinding bind(View view, Object component) {
    // The library builds the binding for this layout id on the view, and the result is cast to
    // this type.
    return (ItemAdNearbyBuildingsBinding)bind(component, view, R.layout.item_ad_nearby_buildings);
  }
}
