/*
 * Holds typed references to the views of one ad grid item layout and builds them by inflating that
 * layout through the data binding library. The static inflate overloads inflate the layout
 * resource and return the concrete binding the library creates for it. The constructor only stores
 * the views it is handed, so every lookup happens before it runs. The nested badge is kept as its
 * own binding rather than as a plain view.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class AdGridItemBinding extends ViewDataBinding {
  @NonNull
  public final ItemBadgeBinding adInfo;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final AppCompatImageView imageBadge;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textArea;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textViews;

  @NonNull
  public final TextView textFavorites;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Subclasses must pass the views in this parameter order, which differs from field order:
   * rootLayout comes first here though it is assigned last. Swapping two arguments of the same
   * type, such as the three ImageViews, would compile and bind the wrong views.
   */
  protected AdGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ItemBadgeBinding adInfo, ImageView imageFirst,
      ImageView imageSecond, ImageView imageThird, AppCompatImageView imageBadge,
      AppCompatTextView textTitle, TextView textPrice, TextView textArea, TextView textDate,
      TextView textViews, TextView textFavorites) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adInfo = adInfo;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageBadge = imageBadge;
    this.textTitle = textTitle;
    this.textPrice = textPrice;
    this.textArea = textArea;
    this.textDate = textDate;
    this.textViews = textViews;
    this.textFavorites = textFavorites;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static AdGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with whatever default component the library has been
    // given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdGridItemBinding>inflateInternal(inflater, R.layout.item_ad_grid, root, attachToRoot, component);
  }
}
