/*
 * Abstract binding for the home banner layout. The protected constructor keeps a container, a
 * ViewPager2 slider and a TabLayout used as its page indicator. Two inflate overloads create the
 * binding: the three-argument one adds the default component and forwards to the deprecated
 * four-argument one, which calls ViewDataBinding.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melnotix.my.R;

/**
 * Abstract binding for item_home_banner: the hero banner slider with its page indicator.
 */
public abstract class ItemHomeBannerBinding extends ViewDataBinding {

  public final ConstraintLayout container;

  public final ViewPager2 sliderView;

  public final TabLayout pageIndicator;

  protected ItemHomeBannerBinding(
    final Object bindingComponent,
    final View root,
    final int localFieldCount,
    final ConstraintLayout container,
    final ViewPager2 sliderView,
    final TabLayout pageIndicator
  ) {
    // localFieldCount is the number of observable fields the base class will track.
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.sliderView = sliderView;
    this.pageIndicator = pageIndicator;
  }

  /** Inflate a view for this binding from a LayoutInflater. */
  public static ItemHomeBannerBinding inflate(
    final LayoutInflater inflater,
    final ViewGroup parent,
    final boolean attachToParent
  ) {
    // Adds the default component so callers need only the inflater and parent.
    return ItemHomeBannerBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /** Inflate a view for this binding from a LayoutInflater. */
  @Deprecated
  public static ItemHomeBannerBinding inflate(
    final LayoutInflater inflater,
    final ViewGroup parent,
    final boolean attachToParent,
    final Object bindingComponent
  ) {
    // inflateInternal inflates item_home_banner and returns the binding, which is cast here to
    // this type. With attachToParent true, the view is added to parent.
    return (ItemHomeBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_banner, parent,
      attachToParent, bindingComponent);
  }
}
