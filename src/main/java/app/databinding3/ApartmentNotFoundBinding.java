/*
 * Exposes the recycler view of the apartment-not-found fragment layout and inflates that layout
 * through the data binding library; the constructor only stores the view passed in.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotix.my.R;

public abstract class ApartmentNotFoundBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected ApartmentNotFoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ApartmentNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApartmentNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when true the inflated tree is added to root,
    // when false root is used only for layout parameters.
    return ViewDataBinding.<ApartmentNotFoundBinding>inflateInternal(inflater, R.layout.fragment_apartment_not_found, root, attachToRoot, component);
  }
}
