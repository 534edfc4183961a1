/*
 * Binding for the item_home_searchbar layout that exposes its root ConstraintLayout, a search
 * text, a start icon, an end icon and a divider. inflate creates it, and a concrete subclass
 * assigns the five views through the protected constructor.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class HomeSearchBarItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView searchText;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final AppCompatImageView endIcon;

  /**
   * The divider is typed as a plain View, so only View methods apply to it.
   */
  @NonNull
  public final View divider;

  protected HomeSearchBarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatTextView searchText, AppCompatImageView startIcon,
      AppCompatImageView endIcon, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.searchText = searchText;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.divider = divider;
  }

  @NonNull
  public static HomeSearchBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeSearchBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is needed even when attachToRoot is false, because LayoutInflater uses it to build
    // layout params for the new view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_searchbar, root, attachToRoot, component);
  }
}
