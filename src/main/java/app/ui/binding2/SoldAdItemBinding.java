/*
 * Declares the sold-ad row binding: the ad image, three text views, a divider, and the
 * FindSoldAdsByQuery.FindSoldAdsBy item they show. Callers inflate the inflate_sold_ad layout with
 * the static helpers and pass each item to setSoldAd. The subclass turns the item into texts and a
 * price visibility on the next rebind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ads.myads.FindSoldAdsByQuery;
import com.melnotix.my.R;

public abstract class SoldAdItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAd;

  @NonNull
  public final TextView tvSoldStatus;

  @NonNull
  public final TextView tvSubarea;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View vBottomLine;

  /**
   * Holds the item last given to setSoldAd; null is allowed.
   */
  protected FindSoldAdsByQuery.FindSoldAdsBy mSoldAd;

  protected SoldAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAd, TextView tvSoldStatus, TextView tvSubarea, TextView tvPrice,
      View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAd = ivAd;
    this.tvSoldStatus = tvSoldStatus;
    this.tvSubarea = tvSubarea;
    this.tvPrice = tvPrice;
    this.vBottomLine = vBottomLine;
  }

  public abstract void setSoldAd(@Nullable FindSoldAdsByQuery.FindSoldAdsBy soldAd);

  @NonNull
  public static SoldAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SoldAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the inflate_sold_ad layout; the cast throws if that layout yields another binding type.
    return (SoldAdItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inflate_sold_ad, root, attachToRoot, component);
  }
}
