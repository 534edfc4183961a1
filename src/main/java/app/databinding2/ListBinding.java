/*
 * Abstract binding exposing a list screen's views as final fields: a RecyclerView, header and
 * footer containers, a progress bar, a message view and four text views. It also declares one
 * layout variable, selectedIndex, whose setter each concrete subclass must implement. A subclass
 * resolves the views and passes them in once through the protected constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final LinearLayoutCompat headerContainer;

  public final ProgressBar progressBar;

  public final LinearLayoutCompat footerContainer;

  public final TextView messageView;

  public final AppCompatTextView primaryTextView;

  public final AppCompatTextView secondaryTextView;

  public final AppCompatTextView tertiaryTextView;

  public final AppCompatTextView quaternaryTextView;

  /**
   * Backing field for the selectedIndex layout variable; as a boxed Integer it can hold null, and
   * it is protected so subclasses can store the value they receive.
   */
  protected Integer selectedIndex;

  /**
   * All nine views are stored as passed, with no null check.
   */
  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LinearLayoutCompat headerContainer, ProgressBar progressBar,
      LinearLayoutCompat footerContainer, TextView messageView,
      AppCompatTextView primaryTextView, AppCompatTextView secondaryTextView,
      AppCompatTextView tertiaryTextView, AppCompatTextView quaternaryTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.headerContainer = headerContainer;
    this.progressBar = progressBar;
    this.footerContainer = footerContainer;
    this.messageView = messageView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.tertiaryTextView = tertiaryTextView;
    this.quaternaryTextView = quaternaryTextView;
  }

  /**
   * Abstract, so what a new value, including null, changes is defined entirely by the concrete
   * subclass.
   */
  public abstract void setSelectedIndex(Integer selectedIndex);
}
