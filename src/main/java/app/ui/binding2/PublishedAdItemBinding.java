/*
 * Declares the published-ad row binding: twelve non-null view references, the MyPublishedAdData
 * item they display, and static inflate helpers. Callers inflate the inflate_published_ad layout
 * through these helpers and then pass an item to setData. The subclass copies the item's fields
 * into text views and visibilities on the next rebind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.dashboard.MyPublishedAdData;

import com.melnotix.my.R;

public abstract class PublishedAdItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAd;

  @NonNull
  public final CardView cvBadge;

  @NonNull
  public final AppCompatImageView ivBadgeIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvBadgeText;

  @NonNull
  public final TextView tvDateLocation;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTotalAdViews;

  @NonNull
  public final TextView tvViewsLabel;

  /**
   * Holds the item last passed to setData; it may be null, and the subclass reads it only when
   * rebinding.
   */
  protected MyPublishedAdData mData;

  @NonNull
  public final View vBottomLine;

  protected PublishedAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CardView cvBadge, AppCompatImageView ivAd,
      AppCompatImageView ivBadgeIcon, TextView tvDateLocation, TextView tvSubject, TextView tvPrice,
      TextView tvTotalAdViews, TextView tvBadgeText, TextView tvPriceLabel, TextView tvViewsLabel,
      View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvBadge = cvBadge;
    this.ivAd = ivAd;
    this.ivBadgeIcon = ivBadgeIcon;
    this.rootLayout = rootLayout;
    this.tvDateLocation = tvDateLocation;
    this.tvSubject = tvSubject;
    this.tvPrice = tvPrice;
    this.tvTotalAdViews = tvTotalAdViews;
    this.tvBadgeText = tvBadgeText;
    this.tvPriceLabel = tvPriceLabel;
    this.tvViewsLabel = tvViewsLabel;
    this.vBottomLine = vBottomLine;
  }

  /**
   * The subclass stores the item, marks it dirty and requests a rebind, so the views update on a
   * later pass and not during this call.
   */
  public abstract void setData(@Nullable MyPublishedAdData data);

  @NonNull
  public static PublishedAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; both overloads end in the same layout inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PublishedAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when it is true, the row is added to root. The
    // cast throws if the layout yields a different binding type.
    return (PublishedAdItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inflate_published_ad, root, attachToRoot, component);
  }
}
