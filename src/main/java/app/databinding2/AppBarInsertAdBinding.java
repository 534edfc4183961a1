/*
 * Holds typed references to the views of a search screen with an app bar: a text input with its
 * layout and icon, a progress bar, one list for suggestions and one for results, and an
 * empty-state group with its title and message. A subclass supplies every view through the
 * protected constructor. The constructor passes the binding component, root and observed field
 * count to ViewDataBinding and stores each view in a final field, so the references cannot change
 * after construction.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AppBarInsertAdBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Group emptyState;

  @NonNull
  public final AppCompatTextView emptyStateMessage;

  @NonNull
  public final AppCompatTextView emptyStateTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final RecyclerView suggestionList;

  /**
   * Views are matched by position, and the parameter order differs from the field order.
   * iconSearch lands in searchIcon and suggestion lands in suggestionList, so a subclass must pass
   * views in exactly this parameter order.
   */
  protected AppBarInsertAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextInputEditText searchEditText, TextInputLayout searchInputLayout,
      AppCompatImageView iconSearch, ProgressBar progressBar, RecyclerView resultList,
      RecyclerView suggestion, Group emptyState, AppCompatTextView emptyStateTitle,
      AppCompatTextView emptyStateMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.searchEditText = searchEditText;
    this.searchInputLayout = searchInputLayout;
    this.searchIcon = iconSearch;
    this.progressBar = progressBar;
    this.resultList = resultList;
    this.suggestionList = suggestion;
    this.emptyState = emptyState;
    this.emptyStateTitle = emptyStateTitle;
    this.emptyStateMessage = emptyStateMessage;
  }
}
