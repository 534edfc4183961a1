/*
 * Declares the abstract binding for the inflate_button layout. It exposes its one Button, keeps
 * the enabled value that subclasses read when they rebind, and offers static factories that
 * inflate the layout into a ButtonBinding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class ButtonBinding extends ViewDataBinding {

    public final Button button;

    protected ButtonBinding(Object bindingComponent, View root, int localFieldCount, Button button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }

    public abstract void setEnabled(Boolean enabled);

    /**
     * Passes the app-wide default DataBindingComponent, which is null unless one was set.
     */
    public static ButtonBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static ButtonBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return (ButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inflate_button, null, false, bindingComponent);
    }

    protected Boolean enabled;

}
