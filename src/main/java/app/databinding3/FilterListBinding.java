/*
 * Abstract binding for a filter list layout with a search field, a RecyclerView between top and
 * bottom containers, and a FilterAttribute variable. Instances come from the static inflate
 * methods, where the short overload adds the default component and the long one inflates
 * filter_listview and casts the result. setFilterAttribute is abstract, so a concrete subclass
 * decides how the attribute reaches the views.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.model.filter.FilterAttribute;
import com.melnotix.my.R;

public abstract class FilterListBinding extends ViewDataBinding {
  public final EditText etSearchItemFilter;

  public final LinearLayout containerTop;

  public final RecyclerView recyclerView;

  public final LinearLayout containerBottom;

  /**
   * Not assigned anywhere in this class, so it stays null until a subclass writes it.
   */
  protected FilterAttribute filterAttribute;

  protected FilterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearchItemFilter, LinearLayout containerTop, RecyclerView recyclerView,
      LinearLayout containerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchItemFilter = etSearchItemFilter;
    this.containerTop = containerTop;
    this.recyclerView = recyclerView;
    this.containerBottom = containerBottom;
  }

  public static FilterListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast requires the binding built for filter_listview to extend this class, or it throws
    // ClassCastException.
    return (FilterListBinding)inflateInternal(inflater, R.layout.filter_listview, root, attachToRoot, component);
  }

  public abstract void setFilterAttribute(FilterAttribute filterAttribute);
}
