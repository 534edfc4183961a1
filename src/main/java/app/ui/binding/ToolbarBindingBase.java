/*
 * Holds typed references to a toolbar layout's views: the Toolbar itself, a logo image, a text
 * container with main title and title text views, and a clear-all text view. Each is public and
 * final and is assigned once by the protected constructor. A concrete subclass calls that
 * constructor after locating the views, and ViewDataBinding gets the first three arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBindingBase extends ViewDataBinding {
  public final AppCompatTextView btnClearAll;

  public final Toolbar toolbar;

  public final ImageView toolbarIvLogo;

  public final LinearLayout toolbarLlTextContainer;

  public final AppCompatTextView toolbarTvMainTitle;

  public final AppCompatTextView toolbarTvTitle;

  protected ToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnClearAll, Toolbar toolbar, ImageView toolbarIvLogo,
      LinearLayout toolbarLlTextContainer, AppCompatTextView toolbarTvMainTitle,
      AppCompatTextView toolbarTvTitle) {
    // The superclass is constructed first, so the view fields stay null while it runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearAll = btnClearAll;
    this.toolbar = toolbar;
    this.toolbarIvLogo = toolbarIvLogo;
    this.toolbarLlTextContainer = toolbarLlTextContainer;
    this.toolbarTvMainTitle = toolbarTvMainTitle;
    this.toolbarTvTitle = toolbarTvTitle;
  }
}
