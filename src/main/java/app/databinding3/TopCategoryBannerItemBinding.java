/*
 * Abstract binding for R.layout.item_top_category_banner_item that holds its ConstraintLayout and
 * AppCompatImageView. The protected constructor stores the two views a concrete subclass supplies.
 * The three-argument inflate() adds DataBindingUtil's default component and calls the
 * four-argument one, which inflates the layout through ViewDataBinding.inflateInternal and casts
 * the binding to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class TopCategoryBannerItemBinding extends ViewDataBinding {


  protected TopCategoryBannerItemBinding(
    final Object bindingComponent,
    final View root,
    final int localFieldCount,
    final ConstraintLayout rootLayout,
    final AppCompatImageView imageView
  ) {
    super(bindingComponent, root, localFieldCount);

    this.rootLayout = rootLayout;
    this.imageView = imageView;
  }

  /** Inflate a view for this binding from a LayoutInflater. */
  public static TopCategoryBannerItemBinding inflate(
    final LayoutInflater inflater,
    final ViewGroup parent,
    final boolean attachToParent
  ) {
    return TopCategoryBannerItemBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /** Inflate a view for this binding from a LayoutInflater. */
  @Deprecated
  public static TopCategoryBannerItemBinding inflate(
    final LayoutInflater inflater,
    final ViewGroup parent,
    final boolean attachToParent,
    final Object bindingComponent
  ) {
    // With attachToParent false, the parent is used only for layout parameters and the caller must
    // add the root itself.
    return (TopCategoryBannerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_top_category_banner_item, parent,
      attachToParent, bindingComponent);
  }

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView imageView;
}
