/*
 * Holds typed references to four text views of one inflated layout, set once by a subclass
 * constructor, so callers reach them as fields rather than by id lookup.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ActionTextBinding extends ViewDataBinding {
  public final AppCompatTextView descriptionView;

  public final AppCompatTextView retryUploadView;

  public final AppCompatTextView replacePhotoView;

  public final AppCompatTextView removePhotoView;

  /**
   * The views arrive already resolved, and _localFieldCount tells the base class how many
   * observable fields it must track.
   */
  protected ActionTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView descriptionView, AppCompatTextView retryUploadView,
      AppCompatTextView replacePhotoView, AppCompatTextView removePhotoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionView = descriptionView;
    this.retryUploadView = retryUploadView;
    this.replacePhotoView = replacePhotoView;
    this.removePhotoView = removePhotoView;
  }
}
