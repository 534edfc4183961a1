/*
 * Abstract binding for R.layout.item_random with an image, a SquareRelativeLayout and a text view.
 * Besides the view fields it declares two bindable values, a Section and a HomePageViewModel, kept
 * in protected fields for a subclass. setSection() and setViewModel() are abstract, so storing the
 * value and scheduling a rebind is left to the subclass. Instances come from the inflate() pair,
 * whose three-argument form adds DataBindingUtil's default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.homepage.Section;
import com.melnotix.my.R;
import com.melnotix.my.dash.utils.customview.SquareRelativeLayout;
import com.melnotix.my.dash.viewmodels.HomePageViewModel;

public abstract class RandomItemBinding extends ViewDataBinding {


  protected RandomItemBinding(
    final Object bindingComponent,
    final View root,
    final int localFieldCount,
    final ImageView imageView,
    final SquareRelativeLayout squareLayout,
    final TextView textView
  ) {
    super(bindingComponent, root, localFieldCount);

    this.imageView = imageView;
    this.squareLayout = squareLayout;
    this.textView = textView;
  }

  /** Inflate a view for this binding from a LayoutInflater. */
  public static RandomItemBinding inflate(
    final LayoutInflater inflater,
    final ViewGroup parent,
    final boolean attachToParent
  ) {
    return RandomItemBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /** Inflate a view for this binding from a LayoutInflater. */
  @Deprecated
  public static RandomItemBinding inflate(
    final LayoutInflater inflater,
    final ViewGroup parent,
    final boolean attachToParent,
    final Object bindingComponent
  ) {
    return (RandomItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_random, parent,
      attachToParent, bindingComponent);
  }

  public abstract void setSection(Section section);

  public abstract void setViewModel(HomePageViewModel viewModel);

  /**
   * This field holds Java's default null until a subclass assigns it, so readers must allow for
   * that.
   */
  protected HomePageViewModel viewModel;

  protected Section section;

  public final ImageView imageView;

  public final SquareRelativeLayout squareLayout;

  public final TextView textView;
}
