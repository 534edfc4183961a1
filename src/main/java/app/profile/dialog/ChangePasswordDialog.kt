/*
 * Dialog that collects the current, new and confirmed password. The layout binding gets the dialog
 * as its validator and, once setChangePasswordListener is called, the listener as its action
 * handler; that call is also what attaches the live per-field text validators. validateInputs does
 * a final ordered check of all three fields, showing the error on the first failing field's input
 * layout.
 */
package app.profile.dialog

import android.content.Context
import android.view.ViewGroup
import app.profile.databinding.ChangePasswordBinding
import com.melnotix.my.R
import app.resources6.StringResources
import app.ui.util.ViewUtils
import com.google.android.material.textfield.TextInputLayout
import ui.forms.InputValidator

class ChangePasswordDialog(context: Context) : BaseDialog<ChangePasswordBinding>(context) {

    private var listener: PasswordActions? = null

    override fun getLayoutResId(): Int = R.layout.dialog_change_password

    override fun setupDialog() {
        binding.setValidator(this)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setChangePasswordListener(changePasswordListener: PasswordActions) {
        listener = changePasswordListener
        binding.setActionHandler(listener)
        bindValidators()
    }

    /**
     * Each watcher rechecks its own field as the user types; the message is the contact_invalid
     * string filled with the field's label in lowercase.
     */
    private fun bindValidators() {
        ViewUtils.addTextWatcher(binding.etCurrentPassword, binding.tilCurrentPassword) {
            InputValidator.validateNotEmpty(
                binding.etCurrentPassword, binding.tilCurrentPassword,
                context.getString(
                    StringResources.contact_invalid,
                    context.getString(StringResources.current_password).lowercase()
                )
            )
        }
        ViewUtils.addTextWatcher(binding.etNewPassword, binding.tilNewPassword) {
            InputValidator.validateNotEmpty(
                binding.etNewPassword, binding.tilNewPassword,
                context.getString(
                    StringResources.contact_invalid,
                    context.getString(StringResources.new_password).lowercase()
                )
            )
        }
        // The confirm field also gets a callback with the emptiness result; only when it is not
        // empty are the trimmed new and confirm texts compared, so "abc " and "abc" count as a
        // match.
        ViewUtils.addTextWatcher(binding.etConfirmPassword, binding.tilConfirmPassword) {
            InputValidator.validateNotEmpty(
                binding.etConfirmPassword, binding.tilConfirmPassword,
                context.getString(
                    StringResources.contact_invalid,
                    context.getString(StringResources.confirm_new_password).lowercase()
                )
            ) { isEmpty ->
                val newPassword = binding.etNewPassword.text.toString().trim()
                val confirmPassword = binding.etConfirmPassword.text.toString().trim()
                if (!isEmpty && newPassword != confirmPassword) {
                    showError(context.getString(StringResources.password_not_match), binding.tilConfirmPassword)
                }
            }
        }
    }

    /**
     * Sets the error text on the given layout, which may be null; focus moves to it only when
     * grabFocus is true.
     */
    private fun showError(msg: String, inputLayout: TextInputLayout?, grabFocus: Boolean = false) {
        inputLayout?.error = msg
        if (grabFocus) inputLayout?.requestFocus()
    }

    /**
     * Checks current, new and confirm in that order and returns false at the first failure, so
     * only one error is shown per call; for example an empty current password stops before the new
     * password is looked at.
     */
    fun validateInputs(): Boolean {
        val currentPasswordText = binding.etCurrentPassword.text.toString().trim()
        val newPasswordText = binding.etNewPassword.text.toString().trim()
        val confirmPasswordText = binding.etConfirmPassword.text.toString().trim()

        if (currentPasswordText.isEmpty()) {
            showError(context.getString(StringResources.contact_invalid,
                    context.getString(StringResources.current_password).lowercase()),
                    binding.tilCurrentPassword
            )
            return false
        }
        if (newPasswordText.isEmpty()) {
            showError(context.getString(StringResources.contact_invalid,
                    context.getString(StringResources.new_password).lowercase()),
                    binding.tilNewPassword
            )
            return false
        }
        if (confirmPasswordText.isEmpty()) {
            showError(context.getString(StringResources.contact_invalid,
                    context.getString(StringResources.confirm_new_password).lowercase()),
                    binding.tilConfirmPassword
            )
            return false
        } else if (newPasswordText != confirmPasswordText) {
            showError(context.getString(StringResources.password_not_match), binding.tilConfirmPassword)
            return false
        }
        return true
    }
}
