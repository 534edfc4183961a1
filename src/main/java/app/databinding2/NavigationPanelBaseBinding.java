/*
 * Holds a navigation panel's title and subtitle text views and the layout around them, together
 * with the NavigationParams the panel displays. The params sit in a protected field that
 * subclasses set through the abstract setter and read when they bind the text.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.solranor.NavigationParams;

public abstract class NavigationPanelBaseBinding extends ViewDataBinding {

  public final TextView navigationTitle;

  public final TextView navigationSubTitle;

  public final LinearLayout navigationPanel;

  protected NavigationParams mNavigationParams;

  protected NavigationPanelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout navigationPanel, TextView navigationSubTitle, TextView navigationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationTitle = navigationTitle;
    this.navigationSubTitle = navigationSubTitle;
    this.navigationPanel = navigationPanel;
  }

  public abstract void setNavigationParams(@Nullable NavigationParams navigationParams);
}
