/*
 * Keeps the three text views of a search suggestion row. It inflates item_search_suggestion into a
 * binding of this type, using the default component unless one is given.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

/**
 * View references for the item_search_suggestion layout: the popular header title, the
 * suggestion summary and its detail line, with no bound variables.
 */
public abstract class ItemSearchSuggestionBinding extends ViewDataBinding {
  public final TextView title;

  public final TextView textSummary;

  public final TextView textDetail;

  protected ItemSearchSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView textSummary, TextView textDetail) {
    // Every field is final and set here once, so a subclass must pass the views in title, summary,
    // detail order.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.textSummary = textSummary;
    this.textDetail = textDetail;
  }

  public static ItemSearchSuggestionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchSuggestionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and builds the binding the library registers for it. The
    // cast fails if that binding is of another type.
    return (ItemSearchSuggestionBinding)inflateInternal(inflater, R.layout.item_search_suggestion, root, attachToRoot, component);
  }
}
