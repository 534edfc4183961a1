/*
 * Abstract binding for the ad header layout. It exposes the label, icon, title, subtitle,
 * call-to-action, price and divider views, plus an AdContent value that subclasses apply in
 * setAdContent. The inflate methods create instances by inflating R.layout.ad_view_header through
 * the data binding library and casting the result to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.adview.AdContent;
import com.melnotix.my.R;

public abstract class AdHeaderBinding extends ViewDataBinding {
  public final LinearLayout adHeaderLayout;

  public final TextView adLabel;

  public final ConstraintLayout contentLayout;

  public final AppCompatImageView adIcon;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView ctaText;

  public final TextView priceText;

  public final View dividerView;

  protected AdContent adContent;

  protected AdHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adHeaderLayout, TextView adLabel, ConstraintLayout contentLayout,
      AppCompatImageView adIcon, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView ctaText, TextView priceText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adHeaderLayout = adHeaderLayout;
    this.adLabel = adLabel;
    this.contentLayout = contentLayout;
    this.adIcon = adIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.ctaText = ctaText;
    this.priceText = priceText;
    this.dividerView = dividerView;
  }

  /**
   * Uses the process-wide default DataBindingComponent, so callers need not pass one; the inflated
   * view is added to root only when attachToRoot is true.
   */
  public static AdHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast throws ClassCastException if the binding created for ad_view_header is not an
    // AdHeaderBinding.
    return (AdHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ad_view_header, root, attachToRoot, component);
  }

  public abstract void setAdContent(AdContent adContent);
}
