/*
 * Holds the views and the two variables of the change-password layout as a typed base for the
 * binding implementation. The constructor receives every referenced view already resolved and
 * stores each one in a final public field, so callers reach a view directly instead of searching
 * by id. The two variables, an action handler and a validator, live in protected fields. The
 * subclass's setters fill these fields and its click handling reads them.
 */
package app.profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.profile.dialog.ChangePasswordDialog;
import app.profile.dialog.PasswordActions;

public abstract class ChangePasswordBinding extends ViewDataBinding {

    // variables
    protected PasswordActions actionHandler;
    /**
     * Read by the subclass at click time. Null is allowed, and in that case a submit click does
     * nothing.
     */
    protected ChangePasswordDialog validator;
    public final AppCompatEditText etConfirmPassword;
    public final AppCompatEditText etCurrentPassword;
    public final AppCompatEditText etNewPassword;
    public final Guideline guidelineStart;
    public final AppCompatImageView ivNewPassword;
    public final AppCompatImageView ivPhone;
    public final AppCompatTextView btnSubmit;
    public final TextInputLayout tilConfirmPassword;
    public final TextInputLayout tilCurrentPassword;
    public final TextInputLayout tilNewPassword;
    public final TextView tvTitle;
    public final View vOverallMargin;

    /**
     * The argument order must match the subclass's call, which picks each view out of the mapped
     * bindings array by slot. The int count is passed straight to ViewDataBinding.
     */
    protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText etConfirmPassword, AppCompatEditText etCurrentPassword, AppCompatEditText etNewPassword, Guideline guidelineStart, AppCompatImageView ivNewPassword, AppCompatImageView ivPhone, AppCompatTextView btnSubmit, TextInputLayout tilConfirmPassword, TextInputLayout tilCurrentPassword, TextInputLayout tilNewPassword, TextView tvTitle, View vOverallMargin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etConfirmPassword = etConfirmPassword;
        this.etCurrentPassword = etCurrentPassword;
        this.etNewPassword = etNewPassword;
        this.guidelineStart = guidelineStart;
        this.ivNewPassword = ivNewPassword;
        this.ivPhone = ivPhone;
        this.btnSubmit = btnSubmit;
        this.tilConfirmPassword = tilConfirmPassword;
        this.tilCurrentPassword = tilCurrentPassword;
        this.tilNewPassword = tilNewPassword;
        this.tvTitle = tvTitle;
        this.vOverallMargin = vOverallMargin;
    }
    /**
     * The subclass stores the handler and marks it dirty. Both the cancel request and the
     * change-password request are sent to it.
     */
    public abstract void setActionHandler(PasswordActions actionHandler);
    /**
     * The subclass stores the validator. A submit only goes ahead when the validator reports valid
     * inputs.
     */
    public abstract void setValidator(ChangePasswordDialog validator);

}
