/*
 * Holds final references to the nine views of item_image_drag_and_drop and offers static entry
 * points that create or find a binding for that layout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_image_drag_and_drop. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * ones that take it.
 */
package app.databinding2;

import com.melnotix.my.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of the item_image_drag_and_drop layout; CoverPhotoBinding fills them from the array that
 * mapBindings builds.
 */
public abstract class CoverPhotoBindingBase extends ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatTextView coverPhotoHint;

  public final androidx.appcompat.widget.AppCompatTextView coverPhotoText;

  public final androidx.appcompat.widget.AppCompatImageView editButton;

  public final android.widget.LinearLayout errorLayout;

  public final androidx.appcompat.widget.AppCompatTextView errorRetryText;

  public final androidx.appcompat.widget.AppCompatTextView errorTitle;

  public final androidx.constraintlayout.widget.ConstraintLayout imageLayout;

  public final com.google.android.material.imageview.ShapeableImageView imageToUpload;

  public final android.widget.FrameLayout mainLayout;

  /**
   * The fields are final, so each view is set once here. _localFieldCount goes to ViewDataBinding,
   * which sizes its table of watched observable fields with it.
   */
  protected CoverPhotoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView coverPhotoHint, androidx.appcompat.widget.AppCompatTextView coverPhotoText, androidx.appcompat.widget.AppCompatImageView editButton, android.widget.LinearLayout errorLayout, androidx.appcompat.widget.AppCompatTextView errorRetryText, androidx.appcompat.widget.AppCompatTextView errorTitle, androidx.constraintlayout.widget.ConstraintLayout imageLayout, com.google.android.material.imageview.ShapeableImageView imageToUpload, android.widget.FrameLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverPhotoHint = coverPhotoHint;
    this.coverPhotoText = coverPhotoText;
    this.editButton = editButton;
    this.errorLayout = errorLayout;
    this.errorRetryText = errorRetryText;
    this.errorTitle = errorTitle;
    this.imageLayout = imageLayout;
    this.imageToUpload = imageToUpload;
    this.mainLayout = mainLayout;
  }

  public static CoverPhotoBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoverPhotoBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<CoverPhotoBindingBase>inflateInternal(inflater, R.layout.item_image_drag_and_drop, root, attachToRoot, component);
  }

  public static CoverPhotoBindingBase inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoverPhotoBindingBase inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the view is returned detached, and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<CoverPhotoBindingBase>inflateInternal(inflater, R.layout.item_image_drag_and_drop, null, false, component);
  }

  public static CoverPhotoBindingBase bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoverPhotoBindingBase bind(View view, Object component) {
    // The view must be the root of an item_image_drag_and_drop layout; the cast assumes the
    // binding found for it is a CoverPhotoBindingBase.
    return (CoverPhotoBindingBase)bind(component, view, R.layout.item_image_drag_and_drop);
  }
}
