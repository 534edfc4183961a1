/*
 * Declares the base binding for the image pager layout: a zoom icon, the pager list and a tab
 * indicator, held in final fields set by the constructor. Every inflate and bind overload resolves
 * to the library with R.layout.ad_view_images, and the shorter ones only add the default
 * component.
 */
package app.databinding3;

import com.melnotix.my.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

/**
 * Views and variables of the ad_view_images layout; ImagePagerBinding fills them from the array that
 * mapBindings builds.
 */
public abstract class AdViewImagesBinding extends ViewDataBinding {
  public final ImageView iconZoom;

  public final RecyclerView rvPagerImages;

  public final TabLayout tabIndicator;

  /**
   * The three views arrive already cast from the mapped array, and only the local field count
   * reaches the base class.
   */
  protected AdViewImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconZoom, RecyclerView rvPagerImages, TabLayout tabIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconZoom = iconZoom;
    this.rvPagerImages = rvPagerImages;
    this.tabIndicator = tabIndicator;
  }

  public static AdViewImagesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdViewImagesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<AdViewImagesBinding>inflateInternal(inflater, R.layout.ad_view_images, root, attachToRoot, component);
  }

  public static AdViewImagesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdViewImagesBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<AdViewImagesBinding>inflateInternal(inflater, R.layout.ad_view_images, null, false, component);
  }

  public static AdViewImagesBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdViewImagesBinding bind(View view, Object component) {
    // Reuses views already inflated from this layout instead of inflating new ones.
    return (AdViewImagesBinding)bind(component, view, R.layout.ad_view_images);
  }
}
