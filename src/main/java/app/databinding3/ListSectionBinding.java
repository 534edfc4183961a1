/*
 * Base for a list screen that has an included action bar binding and a recycler view. It also
 * holds a location view model, which subclasses take in through setViewModel.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.dash.viewmodels.LocationViewModel;

public abstract class ListSectionBinding extends ViewDataBinding {
  /**
   * This is a nested binding, not a view; its views are reached through its own fields.
   */
  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  protected LocationViewModel viewModel;

  protected ListSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBarBinding actionBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable LocationViewModel viewModel);
}
