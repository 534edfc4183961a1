/*
 * Holds a key TextView and a value TextView for two-column rows. DetailRowBinding fills them from
 * its tv_key and tv_value views.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class KeyValueBinding extends ViewDataBinding {

    // views
    public final TextView keyText;
    public final TextView valueText;

    protected KeyValueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView keyText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyText = keyText;
        this.valueText = valueText;
    }
}
