/*
 * Exposes the nearby-building binding included in a list item layout and inflates that layout
 * through the data binding library.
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

public abstract class NearbyBuildingItemBinding extends ViewDataBinding {
  @NonNull
  public final NearbyBuildingBinding clNearbyBuilding;

  protected NearbyBuildingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NearbyBuildingBinding clNearbyBuilding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNearbyBuilding = clNearbyBuilding;
  }

  @NonNull
  public static NearbyBuildingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component for callers that pass none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NearbyBuildingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the library creates for item_list_nearby_building, with its
    // clNearbyBuilding field set to the included binding.
    return ViewDataBinding.<NearbyBuildingItemBinding>inflateInternal(inflater, R.layout.item_list_nearby_building, root, attachToRoot, component);
  }
}
