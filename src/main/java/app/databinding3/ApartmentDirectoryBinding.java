/*
 * Typed holder for the views of the fragment_apartment_directory layout: a frame container, a
 * constraint Group, a progress bar, a recycler view, and empty and error text views. Callers get
 * an instance from bind, which passes an already-inflated view and that layout id to
 * ViewDataBinding.bind. A concrete subclass fills the final fields through the protected
 * constructor.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

public abstract class ApartmentDirectoryBinding extends ViewDataBinding{
  @NonNull
  public final FrameLayout container;

  /**
   * A ConstraintLayout Group sets visibility for all the views it references at once, so toggling
   * it can show or hide several views together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final AppCompatTextView errorText;

  protected ApartmentDirectoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, Group group, ProgressBar progressBar, RecyclerView recyclerView,
      AppCompatTextView emptyText, AppCompatTextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.group = group;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.errorText = errorText;
  }

  /**
   * Uses DataBindingUtil's app-wide default component, which may be null.
   */
  public static ApartmentDirectoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApartmentDirectoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_apartment_directory, because the layout
    // id passed here picks the binding class that ViewDataBinding.bind produces.
    return (ApartmentDirectoryBinding)ViewDataBinding.bind(component, view, R.layout.fragment_apartment_directory);
  }
}
