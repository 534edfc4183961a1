/*
 * Holds a form's views and one bound EditPaymentDialog value. The views are an editable text field
 * inside its TextInputLayout, a progress bar and three text views. The constructor only stores the
 * references that a subclass resolves. The subclass implements setViewModel, and getViewModel
 * returns the stored value, or null before any set.
 */
package app.binding;

import android.view.View;

public abstract class InputFormBinding extends androidx.databinding.ViewDataBinding {
    public final com.google.android.material.textfield.TextInputEditText inputField;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    public final android.widget.ProgressBar progressBar;
    public final androidx.appcompat.widget.AppCompatTextView tvLabel;
    public final androidx.appcompat.widget.AppCompatTextView tvError;
    public final android.widget.TextView tvHint;
    /**
     * Written by the subclass's setViewModel and read back by getViewModel.
     */
    protected dialog.lanvomex.EditPaymentDialog mViewModel;

    protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText inputField
        , com.google.android.material.textfield.TextInputLayout inputLayout
        , android.widget.ProgressBar progressBar
        , androidx.appcompat.widget.AppCompatTextView tvLabel
        , androidx.appcompat.widget.AppCompatTextView tvError
        , android.widget.TextView tvHint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.progressBar = progressBar;
        this.tvLabel = tvLabel;
        this.tvError = tvError;
        this.tvHint = tvHint;
    }
    public abstract void setViewModel(dialog.lanvomex.EditPaymentDialog ViewModel);

    @androidx.annotation.Nullable
    public dialog.lanvomex.EditPaymentDialog getViewModel() {
        return mViewModel;
    }
}
