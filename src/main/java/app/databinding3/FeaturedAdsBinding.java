/*
 * Holds the views of a featured-ads item layout, namely its root, a nested constraint layout and a
 * RecyclerView, and inflates that layout through inflateInternal. The short inflate overload
 * supplies the default binding component and delegates to the deprecated overload, which does the
 * inflation and casts the result to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

public abstract class FeaturedAdsBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final RecyclerView recyclerView;

  public final ConstraintLayout featureAdLayout;

  protected FeaturedAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, RecyclerView recyclerView, ConstraintLayout featureAdLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.recyclerView = recyclerView;
    this.featureAdLayout = featureAdLayout;
  }

  /**
   * attachToRoot is passed through unchanged; when false, root only supplies layout parameters and
   * the caller adds the view itself.
   */
  public static FeaturedAdsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeaturedAdsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FeaturedAdsBinding)inflateInternal(inflater, R.layout.item_ad_featured_ads, root, attachToRoot, component);
  }
}
