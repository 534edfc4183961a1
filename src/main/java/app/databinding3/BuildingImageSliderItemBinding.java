/*
 * Binding for the item_building_image_slider layout, which exposes one AppCompatImageView; inflate
 * creates the view tree, and a concrete subclass assigns imageView through the protected
 * constructor.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class BuildingImageSliderItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView imageView;

  protected BuildingImageSliderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  @NonNull
  public static BuildingImageSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument inflate with the default binding component, so both entry
    // points inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BuildingImageSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic in its return type, so no cast is written; attachToRoot decides,
    // as with LayoutInflater, whether the new view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_building_image_slider, root, attachToRoot, component);
  }
}
