/*
 * Exposes the select-container layout's views as final fields and offers static inflate helpers
 * that build the binding from R.layout.inflate_select_container. The one-argument inflate forwards
 * the default binding component to the two-argument form. That form asks the data binding runtime
 * to inflate the layout and return its binding, and a subclass constructor fills the seven fields
 * once.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

import com.melnotix.my.activities.TagLayout;

public abstract class SelectContainerBinding extends ViewDataBinding {
  public final LinearLayout containerLayout;

  public final ConstraintLayout shimmerContainer;

  public final View containerView;

  public final TagLayout tagLayout;

  public final AppCompatTextView titleView;

  public final AppCompatTextView tooltipView;

  public final AppCompatTextView validationTextView;

  /**
   * The views are stored as passed, with no null check or type test beyond the parameter types.
   */
  protected SelectContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, ConstraintLayout shimmerContainer, View containerView,
      TagLayout tagLayout, AppCompatTextView titleView, AppCompatTextView tooltipView,
      AppCompatTextView validationTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.shimmerContainer = shimmerContainer;
    this.containerView = containerView;
    this.tagLayout = tagLayout;
    this.titleView = titleView;
    this.tooltipView = tooltipView;
    this.validationTextView = validationTextView;
  }

  /**
   * Uses whatever default component DataBindingUtil holds, which is null unless one was set.
   */
  public static SelectContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectContainerBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and attachToParent false, so the returned root is detached and the
    // caller must add it to a view hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.inflate_select_container, null, false, component);
  }
}
