/*
 * Binding for the item_ad_featured layout that exposes a root ConstraintLayout, an image, a title
 * text, a subtitle text and an included badge layout as an ItemBadgeBinding. inflate is the entry
 * point, and a concrete subclass supplies the views through the protected constructor.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class FeaturedAdItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView image;

  /**
   * The badge is a nested binding rather than a view, so its own views are reached through this
   * object's fields.
   */
  @NonNull
  public final ItemBadgeBinding badge;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected FeaturedAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView image, ItemBadgeBinding badge, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.image = image;
    this.badge = badge;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static FeaturedAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which may be null, so both overloads
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeaturedAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id determines which concrete binding is built; inflateInternal's generic return
    // types it as FeaturedAdItemBinding without a cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_ad_featured, root, attachToRoot, component);
  }
}
