/*
 * Declares the abstract binding for a radio-group form field. It exposes its container layouts,
 * the RadioGroup, a divider view and the title, validation and tooltip texts as final fields. The
 * constructor passes the component, root and field count to ViewDataBinding and stores each view
 * in the order received, so subclasses must pass them in that order.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding extends ViewDataBinding {

    public final LinearLayout optionsContainer;
    public final ConstraintLayout contentLayout;
    public final RadioGroup radioGroup;
    public final View divider;
    public final AppCompatTextView titleText;
    public final AppCompatTextView validationText;
    public final AppCompatTextView tooltipText;

    protected RadioGroupBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout optionsContainer, ConstraintLayout contentLayout, RadioGroup radioGroup, View divider, AppCompatTextView titleText, AppCompatTextView validationText, AppCompatTextView tooltipText) {
        super(bindingComponent, root, localFieldCount);
        this.optionsContainer = optionsContainer;
        this.contentLayout = contentLayout;
        this.radioGroup = radioGroup;
        this.divider = divider;
        this.titleText = titleText;
        this.validationText = validationText;
        this.tooltipText = tooltipText;
    }

}
