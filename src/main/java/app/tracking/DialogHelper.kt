/*
 * Shows two styled alert dialogs on the activity passed in, both closed by the same OK handler.
 * The delete dialog finishes the activity whenever it is dismissed. The error dialog falls back to
 * generic resource strings when no message is given, and when no title argument is passed.
 */
package app.tracking

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.resources.StringResources
import com.melnotix.my.R
import com.melnotix.core.utils.AppHelpers

class DialogHelper(private val appCompatActivity: AppCompatActivity) {
    /**
     * Shared positive-button handler for both dialogs; the button index in which is ignored, so
     * any button wired to it only dismisses.
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /** Tells that the ad was deleted; closing it closes the screen, which hands its result back. */
    fun showDeleteAdDialog() {
        AlertDialog.Builder(appCompatActivity, R.style.MudahDialogStyle)
                .setTitle(StringResources.delete_ad_title)
                .setMessage(StringResources.delete_ad_message)
                .setPositiveButton(StringResources.ok_got_it_caps) { dialog, which -> dismissDialog(dialog, which) }
                .setOnDismissListener { appCompatActivity.finish() }
                .show()
    }

    fun showErrorDialog(
        message: String?,
        title: String? = appCompatActivity.getString(StringResources.error_title)
    ) {
        var message = message
        // When the helper reports the message as null or empty, the generic error text replaces
        // it, so the dialog never shows an empty body for those cases.
        if (AppHelpers.isNullOrEmptyText(message)) {
            message = appCompatActivity.getString(StringResources.error_message)
        }
        val builder = AlertDialog.Builder(appCompatActivity, R.style.MudahDialogStyle)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringResources.ok_got_it_caps) { dialog, which -> dismissDialog(dialog, which) }
        builder.show()
    }
}
