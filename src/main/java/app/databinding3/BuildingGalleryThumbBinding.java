/*
 * Holds direct references to the root layout and the shaped image of a gallery thumbnail item, and
 * inflates that item's layout into a binding. The three-argument inflate passes the default
 * binding component to the four-argument one, which calls inflateInternal with the fixed layout
 * and casts the result to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.melnotix.my.R;

public abstract class BuildingGalleryThumbBinding extends ViewDataBinding {
  public final LinearLayout root;

  public final ShapeableImageView imageView;

  protected BuildingGalleryThumbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, ShapeableImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.imageView = imageView;
  }

  public static BuildingGalleryThumbBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuildingGalleryThumbBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on inflateInternal building a subclass of this class for this layout; any
    // other binding type would throw ClassCastException.
    return (BuildingGalleryThumbBinding)inflateInternal(inflater, R.layout.item_building_gallery_thumb, root, attachToRoot, component);
  }
}
