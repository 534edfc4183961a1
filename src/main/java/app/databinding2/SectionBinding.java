/*
 * Exposes a section layout's views as final fields: two plain views, two LinearLayouts and three
 * text views. Each field is assigned once by a subclass constructor, so callers need no id
 * lookups.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SectionBinding extends ViewDataBinding {
  public final View borderView;

  public final View separationView;

  /**
   * Final reference to a LinearLayout; the class itself never adds to or reads from it.
   */
  public final LinearLayout contentContainer;

  public final LinearLayout subSectionContainer;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subTitleView;

  public final AppCompatTextView footerTextView;

  /**
   * Arguments are stored in the order given with no checks, so the subclass decides which resolved
   * view lands in which field.
   */
  protected SectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View borderView, View separationView, LinearLayout contentContainer,
      LinearLayout subSectionContainer, AppCompatTextView titleView,
      AppCompatTextView subTitleView, AppCompatTextView footerTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.borderView = borderView;
    this.separationView = separationView;
    this.contentContainer = contentContainer;
    this.subSectionContainer = subSectionContainer;
    this.titleView = titleView;
    this.subTitleView = subTitleView;
    this.footerTextView = footerTextView;
  }
}
