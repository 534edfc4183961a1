/*
 * Declares a binding whose only view is a label text view. Its one variable, a ValueOption, is
 * kept in a protected field that a concrete subclass sets and renders.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.solranor.ValueOption;

public abstract class ValueOptionBinding extends ViewDataBinding {

    public final AppCompatTextView label;
    protected ValueOption option;

    protected ValueOptionBinding(Object component, View root, int localFieldCount, AppCompatTextView label) {
        super(component, root, localFieldCount);
        this.label = label;
    }

    public abstract void setOption(ValueOption option);

}
