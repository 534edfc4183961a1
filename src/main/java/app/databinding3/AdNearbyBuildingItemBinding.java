/*
 * Gives typed access to the item_ad_nearby_building layout through data binding. The
 * three-argument inflate fills in DataBindingUtil's default component and delegates to the
 * four-argument overload. That overload passes the layout id to inflateInternal, and the returned
 * instance carries the nested clNearbyBuilding binding in its final field.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

/**
 * Abstract binding for R.layout.item_ad_nearby_building. Its only reference is clNearbyBuilding, which
 * is a nested binding rather than a view.
 */
public abstract class AdNearbyBuildingItemBinding extends ViewDataBinding {
  @NonNull
  public final NearbyBuildingBinding clNearbyBuilding;

  /**
   * Stores the nested binding unchanged once the base constructor has recorded the component, root
   * view and observable-field count.
   */
  protected AdNearbyBuildingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NearbyBuildingBinding clNearbyBuilding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNearbyBuilding = clNearbyBuilding;
  }

  @NonNull
  public static AdNearbyBuildingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdNearbyBuildingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdNearbyBuildingItemBinding>inflateInternal(inflater, R.layout.item_ad_nearby_building, root, attachToRoot, component);
  }
}
