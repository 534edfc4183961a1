/*
 * Declares the base binding for the inspection badge layout: final references to its views and to
 * a nested ItemBadgeBinding, all set by the protected constructor. Static inflate and bind
 * overloads produce instances. The short forms pass DataBindingUtil's default component to the
 * long forms, which call the library with R.layout.item_ad_view_badge so that it builds the
 * matching concrete subclass.
 */
package app.databinding3;

import com.melnotix.my.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of the item_ad_view_badge layout; InspectionReportBinding fills them from the array that
 * mapBindings builds.
 */
public abstract class AdViewBadgeBinding extends ViewDataBinding {
  public final androidx.constraintlayout.widget.Guideline glStart;

  public final androidx.constraintlayout.widget.Group groupIcon;

  /**
   * Binding of the included badge layout, through which that layout's views are reached rather
   * than as fields here.
   */
  public final ItemBadgeBinding includedBinding;

  public final androidx.appcompat.widget.AppCompatImageView ivBadge;

  public final androidx.appcompat.widget.AppCompatImageView ivInspectionReportIcon;

  public final androidx.recyclerview.widget.RecyclerView rvCheckList;

  public final android.view.View spaceView;

  public final android.view.View spaceViewIcon;

  public final androidx.appcompat.widget.AppCompatTextView tvBody;

  public final androidx.appcompat.widget.AppCompatTextView tvInspectionReport;

  /**
   * _localFieldCount goes to the base class, which sizes its table of observed fields from it; the
   * view arguments are stored as given.
   */
  protected AdViewBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Guideline glStart, androidx.constraintlayout.widget.Group groupIcon, ItemBadgeBinding includedBinding, androidx.appcompat.widget.AppCompatImageView ivBadge, androidx.appcompat.widget.AppCompatImageView ivInspectionReportIcon, androidx.recyclerview.widget.RecyclerView rvCheckList, android.view.View spaceView, android.view.View spaceViewIcon, androidx.appcompat.widget.AppCompatTextView tvBody, androidx.appcompat.widget.AppCompatTextView tvInspectionReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glStart = glStart;
    this.groupIcon = groupIcon;
    this.includedBinding = includedBinding;
    this.ivBadge = ivBadge;
    this.ivInspectionReportIcon = ivInspectionReportIcon;
    this.rvCheckList = rvCheckList;
    this.spaceView = spaceView;
    this.spaceViewIcon = spaceViewIcon;
    this.tvBody = tvBody;
    this.tvInspectionReport = tvInspectionReport;
  }

  public static AdViewBadgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdViewBadgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // root supplies layout parameters and becomes the parent of the inflated tree only when
    // attachToRoot is true.
    return ViewDataBinding.<AdViewBadgeBinding>inflateInternal(inflater, R.layout.item_ad_view_badge, root, attachToRoot, component);
  }

  public static AdViewBadgeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdViewBadgeBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the tree is inflated detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<AdViewBadgeBinding>inflateInternal(inflater, R.layout.item_ad_view_badge, null, false, component);
  }

  public static AdViewBadgeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdViewBadgeBinding bind(View view, Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one; the cast
    // expects the library to return this layout's binding.
    return (AdViewBadgeBinding)bind(component, view, R.layout.item_ad_view_badge);
  }
}
