/*
 * Abstract binding for R.layout.prop_landing_item_quick_link that exposes a RecyclerView and a
 * title text view. A concrete subclass calls the protected constructor with those two views.
 * Callers get an instance through the three-argument inflate(), which adds DataBindingUtil's
 * default component and defers to the four-argument one, where ViewDataBinding.inflateInternal
 * inflates the layout and the result is cast to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

public abstract class PropLandingQuickLinkBinding extends ViewDataBinding {


  protected PropLandingQuickLinkBinding(
    final Object bindingComponent,
    final View root,
    final int localFieldCount,
    final RecyclerView recyclerView,
    final AppCompatTextView titleView
  ) {
    super(bindingComponent, root, localFieldCount);

    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  /** Inflate a view for this binding from a LayoutInflater. */
  public static PropLandingQuickLinkBinding inflate(
    final LayoutInflater inflater,
    final ViewGroup parent,
    final boolean attachToParent
  ) {
    return PropLandingQuickLinkBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /** Inflate a view for this binding from a LayoutInflater. */
  @Deprecated
  public static PropLandingQuickLinkBinding inflate(
    final LayoutInflater inflater,
    final ViewGroup parent,
    final boolean attachToParent,
    final Object bindingComponent
  ) {
    // The cast succeeds only if the binding built for this layout is a subclass of this type.
    return (PropLandingQuickLinkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.prop_landing_item_quick_link, parent,
      attachToParent, bindingComponent);
  }

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleView;
}
