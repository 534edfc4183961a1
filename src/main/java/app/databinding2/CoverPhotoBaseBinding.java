/*
 * Holds final references to the views of a cover photo card. These are the image to upload with an
 * overlay and its layout, hint, text and retry labels, and labels for the title, vehicle info,
 * location and price, and time since posting. The protected constructor sets each reference once.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class CoverPhotoBaseBinding extends ViewDataBinding {

  public final AppCompatTextView coverPhotoText;

  public final ShapeableImageView imageToUpload;

  public final ConstraintLayout overlayLayout;

  public final AppCompatTextView errorRetryText;

  public final View overlay;

  public final AppCompatTextView coverPhotoHint;

  public final AppCompatTextView locationPriceText;

  public final AppCompatTextView timeAgoText;

  public final AppCompatTextView title;

  public final AppCompatTextView vehicleInfo;

  /**
   * Views are passed by position in an order unlike the field order. For example, after the count
   * come imageToUpload, overlayLayout, overlay, coverPhotoHint, coverPhotoText and then
   * errorRetryText as the sixth view, so a caller must follow this list exactly.
   */
  protected CoverPhotoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView imageToUpload, ConstraintLayout overlayLayout, View overlay,
      AppCompatTextView coverPhotoHint, AppCompatTextView coverPhotoText,
      AppCompatTextView errorRetryText, AppCompatTextView locationPriceText,
      AppCompatTextView timeAgoText, AppCompatTextView title, AppCompatTextView vehicleInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverPhotoText = coverPhotoText;
    this.imageToUpload = imageToUpload;
    this.overlayLayout = overlayLayout;
    this.errorRetryText = errorRetryText;
    this.overlay = overlay;
    this.coverPhotoHint = coverPhotoHint;
    this.locationPriceText = locationPriceText;
    this.timeAgoText = timeAgoText;
    this.title = title;
    this.vehicleInfo = vehicleInfo;
  }
}
