/*
 * Holds a Material text input's edit field and the TextInputLayout around it, for a subclass to
 * supply. The constructor stores both views and adds no binding logic.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextFieldBinding extends ViewDataBinding {

    // views
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;

    protected TextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText inputEditText, TextInputLayout inputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
    }
}
