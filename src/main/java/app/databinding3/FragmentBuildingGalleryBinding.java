/*
 * Abstract binding for the building gallery fragment layout. It holds four view references and
 * offers static ways to create a binding or attach one to a view. The overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads.
 * Those deprecated overloads call into ViewDataBinding with R.layout.fragment_building_gallery.
 * The view fields are final and are set only once, by the protected constructor, from the values a
 * subclass passes in.
 */
package app.databinding3;

import com.melnotix.my.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views and variables of the fragment_building_gallery layout; BuildingImagesBinding fills them from the array that
 * mapBindings builds.
 */
public abstract class FragmentBuildingGalleryBinding extends ViewDataBinding {
  public final AppCompatImageView ivClose;

  public final RecyclerView rvBuildingImages;

  public final AppCompatTextView tvBuildingImageCount;

  public final ViewPager2 vpBuildingImage;

  protected FragmentBuildingGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose, RecyclerView rvBuildingImages, AppCompatTextView tvBuildingImageCount, ViewPager2 vpBuildingImage) {
    // localFieldCount tells the base class how many observable fields to track for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvBuildingImages = rvBuildingImages;
    this.tvBuildingImageCount = tvBuildingImageCount;
    this.vpBuildingImage = vpBuildingImage;
  }

  public static FragmentBuildingGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBuildingGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // With attachToRoot true, the inflated view is added to root. Otherwise root, if not null,
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentBuildingGalleryBinding>inflateInternal(inflater, R.layout.fragment_building_gallery, root, attachToRoot, component);
  }

  public static FragmentBuildingGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBuildingGalleryBinding inflate(LayoutInflater inflater, Object component) {
    // Passing a null parent and false creates the view detached, with no parent layout parameters.
    return ViewDataBinding.<FragmentBuildingGalleryBinding>inflateInternal(inflater, R.layout.fragment_building_gallery, null, false, component);
  }

  public static FragmentBuildingGalleryBinding bind(View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBuildingGalleryBinding bind(View view, Object component) {
    // The layout id tells the library which generated binding to build for the view. The result is
    // cast to this type.
    return (FragmentBuildingGalleryBinding)bind(component, view, R.layout.fragment_building_gallery);
  }
}
