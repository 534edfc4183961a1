/*
 * Pairs a recycler list with an included text-pair header binding; the constructor stores both, so
 * subclasses must supply them already bound to their views.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextPairBinding includedHeader;

  @NonNull
  public final RecyclerView recyclerView;

  protected RecyclerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextPairBinding includedHeader, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedHeader = includedHeader;
    this.recyclerView = recyclerView;
  }
}
