/*
 * Holds typed references to the divider and the badge RecyclerView of the ad_view_badge layout.
 * The three-argument inflate supplies the default binding component and calls the deprecated
 * overload. That overload hands the layout id to inflateInternal and returns the typed binding.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

public abstract class AdViewBadgeBinding2 extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView badgeList;

  /**
   * Both views arrive already resolved from the inflated layout; nothing in this class looks them
   * up by id.
   */
  protected AdViewBadgeBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RecyclerView badgeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.badgeList = badgeList;
  }

  @NonNull
  public static AdViewBadgeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdViewBadgeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdViewBadgeBinding2>inflateInternal(inflater, R.layout.ad_view_badge, root, attachToRoot, component);
  }
}
