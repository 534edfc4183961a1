/*
 * Asks for the notification-posting permission through Dexter and reports the outcome to an
 * ActionCallbacks listener: onShow on grant, onHide on denial. requestPermissions builds a
 * PermissionsCheckListener that holds this helper and the context, so its result handler can call
 * back into the helper's private dialog methods. A flag kept in SharedPreferencesUtils picks the
 * dialog. The first denial shows a dialog whose retry button runs requestPermissions again, and a
 * later denial shows one that opens the app's system settings page. Both dialogs cast the context
 * to Activity, so callers must pass an Activity.
 */
package com.melnotix.core.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import app.resources.StringResources
import com.melnotix.my.R
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class NotificationPermissionHelper {

    /**
     * Only this one permission is requested, so areAllPermissionsGranted below is judged over this
     * list alone.
     */
    private val requiredPermissions: List<String> = listOf(Manifest.permission.POST_NOTIFICATIONS)

    private fun showPermissionNeededDialog(context: Context) {
        val alertDialog = AlertDialog.Builder(context, R.style.MudahDialogStyle).apply {
            setTitle(context.getString(StringResources.dialog_permission_needed_title))
            setMessage(context.getString(StringResources.dialog_notification_permission_needed_desc))
            setPositiveButton(context.getString(StringResources.dialog_positive_btn_permission_needed)) { dialog, _ ->
                openAppSettings(context, dialog)
            }
            setNegativeButton(context.getString(StringResources.dialog_negative_btn_permission_needed)) { dialog, _ ->
                dismissDialog(dialog)
            }
        }
        // The dialog is shown only while the Activity is not finishing; otherwise it is built and
        // dropped.
        if (!(context as Activity).isFinishing) alertDialog.show()
    }

    private fun showPermissionDeniedDialog(
        context: Context,
        notificationAccessListener: ActionCallbacks,
    ) {
        val alertDialog = AlertDialog.Builder(context, R.style.MudahDialogStyle).apply {
            setTitle(StringResources.dialog_permission_denied)
            setMessage(StringResources.dialog_notification_permission_denied_desc)
            setPositiveButton(StringResources.dialog_btn_yes) { dialog, _ ->
                dismissDialog(dialog)
            }
            // Retry dismisses this dialog and starts a new Dexter check, whose result comes back
            // through a new PermissionsCheckListener.
            setNegativeButton(StringResources.dialog_btn_retry) { dialog, _ ->
                retryPermissionRequest(context, notificationAccessListener, dialog)
            }
        }
        if (!(context as Activity).isFinishing) alertDialog.show()
    }

    /**
     * Opens the system details page for this app, named by a package URI built from the context's
     * package name, where the user can switch the permission on by hand.
     */
    private fun openAppSettings(context: Context, dialog: DialogInterface) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
        dialog.dismiss()
    }

    private fun retryPermissionRequest(
        context: Context,
        notificationAccessListener: ActionCallbacks,
        dialog: DialogInterface,
    ) {
        dialog.dismiss()
        requestPermissions(context, notificationAccessListener)
    }

    private fun dismissDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }


    /*
       Requests the required permissions. The listener is told whether they
        were granted; on denial an explanatory dialog is shown as well.
     */
    fun requestPermissions(context: Context, notificationAccessListener: ActionCallbacks) {
        Dexter.withContext(context).withPermissions(requiredPermissions)
            .withListener(PermissionsCheckListener(notificationAccessListener, this, context))
            .check()
    }

    class PermissionsCheckListener(
        private val notificationAccessListener: ActionCallbacks,
        private val helper: NotificationPermissionHelper,
        private val context: Context,
    ) : MultiplePermissionsListener {

        /**
         * First denial: the flag is false, so it is set true and the retry dialog is offered. A
         * second denial finds it true and points to settings instead. A grant at any point clears
         * the flag, so the next denial starts over at the retry dialog.
         */
        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
            // A null report ends the check without calling onShow or onHide.
            report ?: return
            if (report.areAllPermissionsGranted()) {
                SharedPreferencesUtils.isNotificationPermissionDeniedPermanently = false
                notificationAccessListener.onShow()
            } else {
                if (SharedPreferencesUtils.isNotificationPermissionDeniedPermanently) {
                    helper.showPermissionNeededDialog(context)
                    notificationAccessListener.onHide()
                } else {
                    SharedPreferencesUtils.isNotificationPermissionDeniedPermanently = true
                    helper.showPermissionDeniedDialog(context, notificationAccessListener)
                    notificationAccessListener.onHide()
                }
            }
        }

        override fun onPermissionRationaleShouldBeShown(
            permissions: MutableList<PermissionRequest>?,
            token: PermissionToken?,
        ) {
            // No custom rationale is shown; continuing lets the system permission prompt go ahead.
            token?.continuePermissionRequest()
        }

    }

}
