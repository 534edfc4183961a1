package app.profile.dialog

/**
 * Buttons of the change-password dialog: submit with the current and new password, or cancel.
 */
interface PasswordActions {
    fun onChangePassword(currentPassword: String, newPassword: String)

    fun cancel()
}
