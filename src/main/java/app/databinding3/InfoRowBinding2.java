/*
 * Holds four views of an info row layout (a root view and three text labels), passed in by a
 * subclass and stored as final fields with no binding logic.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InfoRowBinding2 extends ViewDataBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  protected InfoRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View rootView, TextView labelFirst, TextView labelSecond, TextView labelThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
  }
}
