/*
 * Captures the full saved-search context at construction and, on each click, passes it unchanged
 * with the clicked View to SavedSearchHelper.onSaveClick. All twelve values are public final
 * fields, so a different keyword or filter set needs a new listener. The Map objects themselves
 * can still be changed by whoever holds them.
 */
package app.favourite;

import android.content.Context;
import android.view.View;

import com.melnotix.my.dash.viewmodels.ListSearchViewModel;
import com.melnotix.my.dash.viewmodels.SavedSearchViewModel;

import java.util.Map;

public final class SearchClickListener implements View.OnClickListener {
  public SearchClickListener(ListSearchViewModel viewModel, 
      androidx.appcompat.app.AlertDialog activity, 
      SavedSearchHelper handler, 
      Context context, 
      Map filters, 
      Map sortOptions, 
      int startPosition, 
      int endPosition, 
      String keyword, 
      SavedSearchViewModel searchState, 
      String source, 
      String category) {
    this.viewModel = viewModel;
    this.activity = activity;
    this.handler = handler;
    this.context = context;
    this.filters = filters;
    this.sortOptions = sortOptions;
    this.startPosition = startPosition;
    this.endPosition = endPosition;
    this.keyword = keyword;
    this.searchState = searchState;
    this.source = source;
    this.category = category;
  }
  
  @Override
  public final void onClick(View view) {
    // onSaveClick is called on the SavedSearchHelper type, so the stored handler is only passed as
    // an argument, not used as the call target. Argument order must match onSaveClick's parameter
    // list, with the View last.
    SavedSearchHelper.onSaveClick(this.viewModel, 
        this.activity, 
        this.handler, 
          this.context, 
          this.filters, 
          this.sortOptions, 
          this.startPosition, 
          this.endPosition, 
          this.keyword, 
          this.searchState, 
          this.source, 
          this.category, view);
  }
  
  public final ListSearchViewModel viewModel;
  
  public final androidx.appcompat.app.AlertDialog activity;
  
  public final SavedSearchHelper handler;
  
  public final Context context;
  
  public final Map filters;
  
  public final Map sortOptions;
  
  public final int startPosition;
  
  public final int endPosition;
  
  public final String keyword;
  
  public final SavedSearchViewModel searchState;
  
  public final String source;
  
  public final String category;
}
