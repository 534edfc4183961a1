/*
 * Holds typed references to the views of one layout: a tab bar with a view pager, a toolbar with
 * title text, a loading frame, a text view and a scroll view. Each reference is public and final,
 * set once by the protected constructor. A concrete subclass calls that constructor after locating
 * the views. The component, root and local field count go straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class AuthBindingBase extends ViewDataBinding {
  public final TabLayout authTab;

  public final ViewPager2 authViewPager;

  public final FrameLayout pbLoading;

  public final TextView signingIn;

  public final ScrollView svAuth;

  public final Toolbar toolbar;

  public final AppCompatTextView toolbarActionTitle;

  protected AuthBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout authTab, ViewPager2 authViewPager, FrameLayout pbLoading, TextView signingIn,
      ScrollView svAuth, Toolbar toolbar, AppCompatTextView toolbarActionTitle) {
    // ViewDataBinding must be constructed first, so every view field is still null while its
    // constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.authTab = authTab;
    this.authViewPager = authViewPager;
    this.pbLoading = pbLoading;
    this.signingIn = signingIn;
    this.svAuth = svAuth;
    this.toolbar = toolbar;
    this.toolbarActionTitle = toolbarActionTitle;
  }
}
