/*
 * Abstract binding that holds an edit field and a hint text view. Both arrive already resolved
 * through the constructor and are stored in final fields, and the class has no inflate method of
 * its own.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class TextInputBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final TextView hintText;

  protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText inputField, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.hintText = hintText;
  }
}
