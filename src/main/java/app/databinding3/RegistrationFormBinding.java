/*
 * Abstract binding for a registration form layout. It holds a nested toolbar binding, a submit
 * button and two check boxes. It also holds email, password and phone inputs with their
 * TextInputLayout wrappers, two guidelines, error, helper and link text, and a Group. It declares
 * no variables and no inflate methods. A concrete subclass passes the views to the protected
 * constructor, which stores each one in the field of the same name.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RegistrationFormBinding extends ViewDataBinding {
    public final ActionBarBinding toolbarBinding;

    public final AppCompatButton submitButton;
    public final AppCompatCheckBox rememberCheckBox;
    public final AppCompatCheckBox termsCheckBox;

    /**
     * The edit texts hold the typed values. Errors and hints shown around them belong to the
     * matching TextInputLayout fields below.
     */
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final TextInputEditText phoneInput;

    public final Guideline startGuideline;
    public final Guideline endGuideline;

    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final TextInputLayout phoneLayout;

    public final AppCompatTextView errorText;
    public final AppCompatTextView helperText;

    public final TextView linkText;

    /**
     * A Group's visibility applies to every view the layout lists under it, so one call can show
     * or hide part of the form.
     */
    public final Group formGroup;

    /**
     * Sixteen views follow the base arguments, and several share a type, so the argument order
     * must match the field list exactly.
     */
    protected RegistrationFormBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ActionBarBinding toolbarBinding,
            AppCompatButton submitButton,
            AppCompatCheckBox rememberCheckBox,
            AppCompatCheckBox termsCheckBox,
            TextInputEditText emailInput,
            TextInputEditText passwordInput,
            TextInputEditText phoneInput,
            Guideline startGuideline,
            Guideline endGuideline,
            TextInputLayout emailLayout,
            TextInputLayout passwordLayout,
            TextInputLayout phoneLayout,
            AppCompatTextView errorText,
            AppCompatTextView helperText,
            TextView linkText,
            Group formGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbarBinding;
        this.submitButton = submitButton;
        this.rememberCheckBox = rememberCheckBox;
        this.termsCheckBox = termsCheckBox;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.phoneLayout = phoneLayout;
        this.errorText = errorText;
        this.helperText = helperText;
        this.linkText = linkText;
        this.formGroup = formGroup;
    }
}
