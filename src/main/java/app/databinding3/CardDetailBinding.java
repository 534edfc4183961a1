/*
 * Declares the base binding for the search summary card: twelve final view references covering the
 * border lines, the root layout, the arrow and category icons and the result texts. It declares no
 * variables, and the local field count comes from the caller. The static inflate and bind methods
 * route to the library with R.layout.item_property_search_summary and use the default component
 * when none is passed.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

/**
 * Abstract binding for the item_property_search_summary layout: the search result card, with its
 * borders, category and result texts. The views are set once in the constructor.
 */
public abstract class CardDetailBinding extends ViewDataBinding {
  public final View borderView;

  public final View bottomBorderView;

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView ivArrow;

  public final AppCompatImageView ivCategoryIcon;

  public final View topBorderView;

  public final AppCompatTextView tvCategory;

  public final AppCompatTextView tvResultCategory;

  public final AppCompatTextView tvResultFound;

  public final AppCompatTextView tvResultItem;

  public final AppCompatTextView tvSearchItem;

  public final AppCompatTextView tvViewDetails;

  /**
   * Stores each view as given, in parameter order; swapping two arguments of the same type, such
   * as the three border views, raises no error.
   */
  protected CardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View borderView, View bottomBorderView, ConstraintLayout rootLayout,
      AppCompatImageView ivArrow, AppCompatImageView ivCategoryIcon, View topBorderView,
      AppCompatTextView tvCategory, AppCompatTextView tvResultCategory,
      AppCompatTextView tvResultFound, AppCompatTextView tvResultItem,
      AppCompatTextView tvSearchItem, AppCompatTextView tvViewDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.borderView = borderView;
    this.bottomBorderView = bottomBorderView;
    this.rootLayout = rootLayout;
    this.ivArrow = ivArrow;
    this.ivCategoryIcon = ivCategoryIcon;
    this.topBorderView = topBorderView;
    this.tvCategory = tvCategory;
    this.tvResultCategory = tvResultCategory;
    this.tvResultFound = tvResultFound;
    this.tvResultItem = tvResultItem;
    this.tvSearchItem = tvSearchItem;
    this.tvViewDetails = tvViewDetails;
  }

  public static CardDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates item_property_search_summary under root, attaches it only when attachToRoot is
    // true, and returns the binding the library created for it.
    return (CardDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_property_search_summary, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view of this layout using the default component.
   */
  public static CardDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardDetailBinding bind(View view, Object component) {
    // Looks the binding up by this layout id rather than inflating a new view.
    return (CardDetailBinding) bind(component, view, R.layout.item_property_search_summary);
  }
}
