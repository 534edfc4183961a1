/*
 * Holds the root, title and subtitle views of a landing-page grid subarea list item and inflates
 * that layout. The three-argument inflate supplies the default binding component and delegates to
 * the four-argument one, which inflates the fixed layout through inflateInternal and casts the
 * result to this class.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class PropLandingItemBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  protected PropLandingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static PropLandingItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PropLandingItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast requires the binding built for this layout to extend this class, or it throws
    // ClassCastException.
    return (PropLandingItemBinding)inflateInternal(inflater, R.layout.prop_landing_item_grid_subarea_list_item, root, attachToRoot, component);
  }
}
