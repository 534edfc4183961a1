/*
 * Holds the insert-ad screen's views: an included action bar binding, a scroll view with its
 * container, separation and border views, error layouts and a refresh button, loading and progress
 * containers, a shimmer placeholder and a privacy policy label. The protected constructor stores
 * each one in a final field, and every field is annotated non-null, so a subclass is expected to
 * supply every view.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class InsertAdLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ActionBarInsertAdBinding actionBar;

  @NonNull
  public final LinearLayout baseView;

  @NonNull
  public final View borderView;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ScrollView insertAdScrollView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final AppCompatTextView privacyPolicyText;

  @NonNull
  public final View separationView;

  @NonNull
  public final View shimmerFullContainer;

  /**
   * Views are matched by position, and the parameter order does not follow the field order.
   * errorLayout comes before insertAdScrollView while errorContainer follows it, so a subclass
   * must match this list exactly or views land in the wrong fields.
   */
  protected InsertAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBarInsertAdBinding actionBar, LinearLayout baseView, View borderView,
      Button refreshButton, LinearLayout containerLayout, LinearLayout errorLayout,
      ScrollView insertAdScrollView, LinearLayout errorContainer, LinearLayout progressContainer,
      LinearLayout loadingLayout, View separationView, View shimmerFullContainer,
      AppCompatTextView privacyPolicyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.baseView = baseView;
    this.borderView = borderView;
    this.refreshButton = refreshButton;
    this.containerLayout = containerLayout;
    this.errorContainer = errorContainer;
    this.errorLayout = errorLayout;
    this.insertAdScrollView = insertAdScrollView;
    this.loadingLayout = loadingLayout;
    this.progressContainer = progressContainer;
    this.privacyPolicyText = privacyPolicyText;
    this.separationView = separationView;
    this.shimmerFullContainer = shimmerFullContainer;
  }
}
