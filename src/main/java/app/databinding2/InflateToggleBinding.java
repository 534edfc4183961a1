/*
 * Declares the five views of the insert ad toggle field as final public fields, set once by a
 * subclass constructor that passes them in parameter order.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Final references to the views of inflate_toggle, the switch field of the insert ad form,
 * assigned once by InflateToggleBinding2.
 */
public abstract class InflateToggleBinding extends ViewDataBinding {

    public final ConstraintLayout layout;
    public final SwitchCompat switchToggle;
    public final AppCompatTextView textviewHint;
    public final AppCompatTextView tooltip;
    public final AppCompatTextView validationText;

    /**
     * localFieldCount goes straight to ViewDataBinding. The view arguments must match the
     * parameter order, since each is stored in the field of the same position.
     */
    protected InflateToggleBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout layout, SwitchCompat switchToggle, AppCompatTextView textviewHint, AppCompatTextView tooltip, AppCompatTextView validationText) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
        this.switchToggle = switchToggle;
        this.textviewHint = textviewHint;
        this.tooltip = tooltip;
        this.validationText = validationText;
    }

}
