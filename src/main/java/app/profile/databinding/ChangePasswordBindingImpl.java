/*
 * Wires the change-password layout to its action handler and validator through click listeners.
 * The constructor maps 14 view slots, clears the binding tags on the bound views, and creates two
 * ClickCallback listeners with ids 1 and 2. It then calls invalidateAll, so the first
 * executeBindings pass attaches both listeners. The setters store a variable, set a dirty bit and
 * request a rebind. onClick reads the current fields at click time, so a handler replaced after
 * binding is still the one used. Cancel forwards to the handler. Submit first runs the validator
 * and only then passes the current and new password text to the handler.
 */
package app.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import com.melnotix.my.R;

import callback.ClickCallback;

import com.google.android.material.textfield.TextInputLayout;

import app.profile.dialog.ChangePasswordDialog;
import app.profile.dialog.PasswordActions;

public class ChangePasswordBindingImpl extends ChangePasswordBinding implements ClickCallback.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each listed R.id key to a fixed slot in the bindings array. Slots 0 to 2 are not in
     * this table: they hold the root, the cancel button and the submit button, which are the three
     * views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vOverallMargin, 3);
        sViewsWithIds.put(R.id.guidelineStart, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.ivPhone, 6);
        sViewsWithIds.put(R.id.tilCurrentPassword, 7);
        sViewsWithIds.put(R.id.etCurrentPassword, 8);
        sViewsWithIds.put(R.id.ivNewPassword, 9);
        sViewsWithIds.put(R.id.tilNewPassword, 10);
        sViewsWithIds.put(R.id.etNewPassword, 11);
        sViewsWithIds.put(R.id.tilConfirmPassword, 12);
        sViewsWithIds.put(R.id.etConfirmPassword, 13);
    }
    // views
    private final ConstraintLayout mRootLayout;
    /**
     * The cancel view sits in slot 1 and has no public field, so only this class attaches its
     * listener.
     */
    private final AppCompatTextView cancelButton;
    // listeners
    private final View.OnClickListener cancelListener;
    /**
     * Both listeners are created once in the constructor and attached in executeBindings on a full
     * invalidation.
     */
    private final View.OnClickListener submitListener;

    public ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots: 0 is the root layout, 1 the cancel button, 2 the submit button, and 3 to 13
        // the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, matching onFieldChange, which never reports a change. The
        // casts follow the parent constructor's parameter order, not slot order; for example,
        // etConfirmPassword comes first but lives in slot 13.
        super(bindingComponent, root, 0
            , (AppCompatEditText) bindings[13]
            , (AppCompatEditText) bindings[8]
            , (AppCompatEditText) bindings[11]
            , (Guideline) bindings[4]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[6]
            , (AppCompatTextView) bindings[2]
            , (TextInputLayout) bindings[12]
            , (TextInputLayout) bindings[7]
            , (TextInputLayout) bindings[10]
            , (TextView) bindings[5]
            , (View) bindings[3]
            );
        // The submit, root and cancel views carried tags that mapBindings used to locate them.
        // Each tag is cleared once its slot has been read.
        this.btnSubmit.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.cancelButton = (AppCompatTextView) bindings[1];
        this.cancelButton.setTag(null);
        // Tags the root view with this binding, so the binding can be found later from the view.
        setRootTag(root);
        // listeners
        cancelListener = new ClickCallback(this, 1);
        submitListener = new ClickCallback(this, 2);
        // Replaces the initial all-ones flags with 0x4 and schedules the first executeBindings,
        // which attaches both listeners.
        invalidateAll();
    }
    /**
     * Bits: 0x1 means actionHandler changed, 0x2 means validator changed, and 0x4 means full
     * invalidation. Starting at -1 (all bits set) makes hasPendingBindings true even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR drops any pending 0x1 or 0x2 bits. The 0x4 pass
            // covers everything this class binds.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for the two ids handled here. The cast throws ClassCastException if a
        // value of the wrong type arrives under a matching id.
        if (app.res.BR.actionHandler == variableId) {
            setActionHandler((PasswordActions) variable);
        }
        else if (app.res.BR.validator == variableId) {
            setValidator((ChangePasswordDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void setActionHandler(PasswordActions ActionHandler) {
        this.actionHandler = ActionHandler;
        synchronized(this) {
            // Bit 0x1 alone does not make executeBindings re-attach listeners. That is fine
            // because onClick reads this.actionHandler directly, so the new value takes effect on
            // the next click.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding; requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    @Override
    public void setValidator(ChangePasswordDialog Validator) {
        this.validator = Validator;
        synchronized(this) {
            // Same as the handler setter but with bit 0x2. The validator is read at submit time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.validator);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter running at the same time
            // therefore sets its bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x4 bit matters here. Example: after invalidateAll the flags are 0x4, so both
        // listeners attach. After setValidator alone the flags are 0x2, 0x2 & 0x4 is 0, and
        // nothing is re-attached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnSubmit.setOnClickListener(submitListener);
            this.cancelButton.setOnClickListener(cancelListener);
        }
    }
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg) {
        // Any other callback id matches no case and does nothing.
        switch(callbackId) {
            case 1: {
                // actionHandler != null
                boolean actionHandlerJavaLangObjectNull = false;
                // actionHandler
                PasswordActions actionHandler = this.actionHandler;


                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {


                    // With no handler set, cancel clicks are ignored.
                    actionHandler.cancel();
                }
                break;
            }
            // Submit path: every step below is a guard, and onChangePassword runs only when all of
            // them pass.
            case 2: {
                // etCurrentPassword != null
                boolean etCurrentPasswordJavaLangObjectNull = false;
                // validator != null && validator.validateInputs()
                boolean invalidateDrawable = false;
                // etCurrentPassword.getText()
                android.text.Editable etCurrentPasswordGetText = null;
                // etCurrentPassword
                androidx.appcompat.widget.AppCompatEditText etCurrentPassword = this.etCurrentPassword;
                // etNewPassword != null
                boolean etNewPasswordJavaLangObjectNull = false;
                // actionHandler != null
                boolean actionHandlerJavaLangObjectNull = false;
                // actionHandler
                PasswordActions actionHandler = this.actionHandler;
                // validator
                ChangePasswordDialog validator = this.validator;
                // validator != null
                boolean validatorJavaLangObjectNull = false;
                // validator.validateInputs()
                boolean validatorValidateInputs = false;
                // etCurrentPassword.getText() != null
                boolean etCurrentPasswordGetTextJavaLangObjectNull = false;
                // etNewPassword.getText().toString()
                java.lang.String etNewPasswordGetTextToString = null;
                // etNewPassword
                androidx.appcompat.widget.AppCompatEditText etNewPassword = this.etNewPassword;
                // etNewPassword.getText()
                android.text.Editable etNewPasswordGetText = null;
                // etNewPassword.getText() != null
                boolean etNewPasswordGetTextJavaLangObjectNull = false;
                // etCurrentPassword.getText().toString()
                java.lang.String etCurrentPasswordGetTextToString = null;


                // validateInputs runs before the handler is checked, so it is called even when no
                // handler is set.
                validatorJavaLangObjectNull = (validator) != (null);
                if (validatorJavaLangObjectNull) {


                    validatorValidateInputs = validator.validateInputs();
                }
                // invalidateDrawable is true only for a non-null validator that returned true.
                // With a null validator, submit does nothing.
                invalidateDrawable = ((validatorJavaLangObjectNull) && ((validatorValidateInputs) == (true)));
                if (invalidateDrawable) {
                        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                    if (actionHandlerJavaLangObjectNull) {
                            // The edit-text fields are checked for null, and so is each getText()
                            // result. If any of them is null, the call is skipped.
                            etCurrentPasswordJavaLangObjectNull = (etCurrentPassword) != (null);
                        if (etCurrentPasswordJavaLangObjectNull) {

                            etCurrentPasswordGetText = etCurrentPassword.getText();
                                etCurrentPasswordGetTextJavaLangObjectNull = (etCurrentPasswordGetText) != (null);
                            if (etCurrentPasswordGetTextJavaLangObjectNull) {

                                // toString turns the Editable into a String. An empty field gives
                                // an empty string, not null.
                                etCurrentPasswordGetTextToString = etCurrentPassword.getText().toString();
                                    etNewPasswordJavaLangObjectNull = (etNewPassword) != (null);
                                if (etNewPasswordJavaLangObjectNull) {

                                    etNewPasswordGetText = etNewPassword.getText();
                                        etNewPasswordGetTextJavaLangObjectNull = (etNewPasswordGetText) != (null);
                                    if (etNewPasswordGetTextJavaLangObjectNull) {

                                        etNewPasswordGetTextToString = etNewPassword.getText().toString();

                                        // Only the current and new passwords are passed.
                                        // etConfirmPassword is not read on this path.
                                        actionHandler.onChangePassword(etCurrentPasswordGetTextToString, etNewPasswordGetTextToString);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
