/*
 * Gives access to one state item of a landing layout: its root constraint layout, a shapeable
 * image, and name and price texts. It also inflates the prop_landing_item_state_item layout. The
 * three-argument inflate fills in the default binding component; the deprecated four-argument form
 * takes the component explicitly.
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

public abstract class PropLandingStateItemBinding extends ViewDataBinding {
  /**
   * This field is named root, but it is set from a constructor argument; getRoot returns the view
   * passed as _root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView priceText;

  protected PropLandingStateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ShapeableImageView imageView, AppCompatTextView nameText,
      AppCompatTextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.imageView = imageView;
    this.nameText = nameText;
    this.priceText = priceText;
  }

  @NonNull
  public static PropLandingStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root serves as the parent for layout params and, only when attachToRoot is true, as the view
    // the result is attached to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PropLandingStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PropLandingStateItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.prop_landing_item_state_item, root, attachToRoot, component);
  }
}
