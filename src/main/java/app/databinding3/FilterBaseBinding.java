/*
 * Declares the views of a filter screen layout (an action bar binding, a search button, a card, a
 * progress bar, a frame and a recycler list) together with the filter view model they are bound
 * to. The constructor only stores the views. FilterBinding implements setViewModel by storing the
 * model in viewModel, setting a dirty bit and scheduling a rebind.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.dash.viewmodels.FilterViewModel;

public abstract class FilterBaseBinding extends ViewDataBinding {
  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Protected so the subclass's setViewModel and executeBindings can write and read it.
   */
  protected FilterViewModel viewModel;

  protected FilterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBarBinding actionBar, TextView btnSearch, CardView cardView,
      ProgressBar loadingProgress, FrameLayout mainFrame, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btnSearch = btnSearch;
    this.cardView = cardView;
    this.loadingProgress = loadingProgress;
    this.mainFrame = mainFrame;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable FilterViewModel viewModel);
}
