/*
 * Holds typed, non-null references to the four views of the manage-ad layout, so callers reach the
 * edit text, the delete text, the title text and the divider without looking them up by id.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ManageAdBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvDeleteAd;

  @NonNull
  public final AppCompatTextView tvEditAd;

  @NonNull
  public final AppCompatTextView tvManageAd;

  @NonNull
  public final View vBottomLine;

  /**
   * The constructor only stores the views; the base class keeps the root and the count of observed
   * fields.
   */
  protected ManageAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvDeleteAd, AppCompatTextView tvEditAd, AppCompatTextView tvManageAd,
      View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeleteAd = tvDeleteAd;
    this.tvEditAd = tvEditAd;
    this.tvManageAd = tvManageAd;
    this.vBottomLine = vBottomLine;
  }
}
