/*
 * Abstract base for a one-text-view item that holds nameView plus the Values and
 * AltValuesClickListener, which subclasses read when binding and on click.
 */
package app.profile.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.melnotix.model.common.Values;
import listener.AltValuesClickListener;

public abstract class AltNameItemBinding extends ViewDataBinding {
    public final AppCompatTextView nameView;
    protected Values values;
    protected AltValuesClickListener itemListener;

    protected AltNameItemBinding(Object bindingComponent, View view, int localFieldCount,
                                 AppCompatTextView nameView) {
        super(bindingComponent, view, localFieldCount);
        this.nameView = nameView;
    }

    /**
     * AltClickableNameItemBinding implements this by storing the value, setting dirty bit 2 and
     * requesting a rebind.
     */
    public abstract void setValues(Values values);

    public abstract void setListener(AltValuesClickListener listener);
}
