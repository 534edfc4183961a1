/*
 * Exposes a nearby-buildings layout: an included banner-ad binding, the root constraint layout, a
 * building list and a count text. It also offers static inflate methods that build the binding
 * from the ad_view_nearby_building layout. The three-argument inflate calls the four-argument one
 * with the library's default binding component, and that one lets the base class inflate the
 * layout and cast the result.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

public abstract class AdViewNearbyBuildingBinding extends ViewDataBinding {
  /**
   * This is the binding of the included banner layout, not a view, so its views are reached
   * through its own fields.
   */
  @NonNull
  public final DfpBannerAdBinding headerBinding;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView buildingList;

  @NonNull
  public final AppCompatTextView countText;

  protected AdViewNearbyBuildingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DfpBannerAdBinding headerBinding, ConstraintLayout rootLayout, RecyclerView buildingList,
      AppCompatTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.rootLayout = rootLayout;
    this.buildingList = buildingList;
    this.countText = countText;
  }

  @NonNull
  public static AdViewNearbyBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root may be null, and attachToRoot decides whether the inflated view
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdViewNearbyBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdViewNearbyBuildingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ad_view_nearby_building, root, attachToRoot, component);
  }
}
