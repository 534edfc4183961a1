/*
 * Typed access to the six views of item_near_by_properties: the root ConstraintLayout, a shaped
 * thumbnail and four text views. Both inflate overloads reach inflateInternal with this layout id,
 * and the shorter one supplies DataBindingUtil's default component. The class declares no
 * variables or binding logic, so callers set text and images directly on the fields.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.melnotix.my.R;

public abstract class NearByPropertiesItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView locationText;

  @NonNull
  public final AppCompatTextView dateText;

  /**
   * Each argument is stored unchanged in its same-named field after the base constructor records
   * the component, root and field count.
   */
  protected NearByPropertiesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ShapeableImageView thumbnailImage, AppCompatTextView titleText,
      AppCompatTextView priceText, AppCompatTextView locationText, AppCompatTextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.priceText = priceText;
    this.locationText = locationText;
    this.dateText = dateText;
  }

  @NonNull
  public static NearByPropertiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent root with attachToRoot false gives the view the parent's layout parameters
    // without adding it, following LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NearByPropertiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NearByPropertiesItemBinding>inflateInternal(inflater, R.layout.item_near_by_properties, root, attachToRoot, component);
  }
}
