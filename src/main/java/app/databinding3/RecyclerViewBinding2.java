/*
 * Abstract binding for the survey_view_option layout, which exposes one RecyclerView. Static
 * helpers inflate that layout or wrap an already-inflated view, and return the concrete binding
 * the library maps to it.
 */
package app.databinding3;

import com.melnotix.my.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views and variables of the survey_view_option layout; RecyclerViewBinding fills them from the array that
 * mapBindings builds.
 */
public abstract class RecyclerViewBinding2 extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected RecyclerViewBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static RecyclerViewBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerViewBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // attachToRoot true adds the new view to root; false only borrows root's layout parameters.
    return ViewDataBinding.<RecyclerViewBinding2>inflateInternal(inflater, R.layout.survey_view_option, root, attachToRoot, component);
  }

  public static RecyclerViewBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerViewBinding2 inflate(LayoutInflater inflater, Object component) {
    // There is no parent and no attach here, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<RecyclerViewBinding2>inflateInternal(inflater, R.layout.survey_view_option, null, false, component);
  }

  public static RecyclerViewBinding2 bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerViewBinding2 bind(View view, Object component) {
    // The layout id, not the view's type, selects the mapping, so the view must have been inflated
    // from survey_view_option.
    return (RecyclerViewBinding2)bind(component, view, R.layout.survey_view_option);
  }
}
