/*
 * Abstract holder for a form layout's views: an included action bar binding, a heading label, two
 * check boxes, four text inputs with their four TextInputLayouts and four labels, and two
 * guidelines. The protected constructor passes the component, root and local field count to
 * ViewDataBinding and stores each argument in the public final field of the same name, so a
 * concrete subclass must supply every view in this order. There is no inflate() and no binding
 * logic here; values are read and written through the fields.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormFieldsBinding extends ViewDataBinding {
    /**
     * This is the binding of an included layout, not a view; its inner views are reached through
     * its own fields.
     */
    public final ActionBarBinding actionbar;

    public final AppCompatTextView labelView;

    public final AppCompatCheckBox firstCheckBox;

    public final AppCompatCheckBox secondCheckBox;

    public final TextInputEditText inputOne;

    public final TextInputEditText inputTwo;

    public final TextInputEditText inputThree;

    public final TextInputEditText inputFour;

    public final Guideline guidelineStart;

    public final Guideline guidelineEnd;

    public final TextInputLayout layoutOne;

    public final TextInputLayout layoutTwo;

    public final TextInputLayout layoutThree;

    public final TextInputLayout layoutFour;

    public final AppCompatTextView labelOne;

    public final AppCompatTextView labelTwo;

    public final AppCompatTextView labelThree;

    public final AppCompatTextView labelFour;

    /**
     * Parameters of the same type sit side by side, so swapping two TextInputEditText or
     * AppCompatTextView arguments still compiles but stores the wrong view.
     */
    protected FormFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionBarBinding actionbar, AppCompatTextView labelView, AppCompatCheckBox firstCheckBox, AppCompatCheckBox secondCheckBox, TextInputEditText inputOne, TextInputEditText inputTwo, TextInputEditText inputThree, TextInputEditText inputFour, Guideline guidelineStart, Guideline guidelineEnd, TextInputLayout layoutOne, TextInputLayout layoutTwo, TextInputLayout layoutThree, TextInputLayout layoutFour, AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView labelFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionbar = actionbar;
        this.labelView = labelView;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.inputFour = inputFour;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }
}
