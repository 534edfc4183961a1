/*
 * Keeps the icon, container and label of a see-all category item and inflates the
 * item_see_all_category layout into this binding type. The three-argument inflate supplies the
 * default binding component to the deprecated four-argument one, which casts the result of
 * inflateInternal.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class SeeAllCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * Passed in like the other views; this binding never looks it up itself.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView labelText;

  protected SeeAllCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RelativeLayout container, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.labelText = labelText;
  }

  @NonNull
  public static SeeAllCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeeAllCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If the layout were bound to another binding class, this cast would throw a
    // ClassCastException.
    return (SeeAllCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_see_all_category, root, attachToRoot, component);
  }
}
