/*
 * Requests camera and image-storage permissions through Dexter and reports to a StateCallbacks
 * listener: onStart when all are granted, onStop otherwise. The permission set depends on the API
 * level. On a denial, either a rationale callback during this request or the flag in
 * SharedPreferencesUtils leads to a retry dialog; otherwise a dialog offers the app's system
 * settings page. rationaleShown is per-helper state that the listener sets during a request and
 * clears when it shows the retry dialog.
 */
package com.melnotix.core.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import app.resources.StringResources
import com.melnotix.my.R
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class PermissionHelper {
    /**
     * Camera is requested on every level. API 33 and up add READ_MEDIA_IMAGES, below API 29 both
     * external-storage permissions are added, and API 29 to 32 add read access only.
     */
    private val permissions  = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES
             )
    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
             )
    } else {
        listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
             )
    }

    private var rationaleShown = false

    fun requestPermissions(context: Context, storageAccessListener: StateCallbacks) {
        Dexter.withContext(context)
            .withPermissions(permissions)
            .withListener(
                PermissionListener(storageAccessListener, this@PermissionHelper, context)
            ).check()
    }

    private fun showSettingsDialog(context: Context ) {
        val builder = AlertDialog.Builder(context, R.style.MudahDialogStyle)

        builder.setTitle(context.getString(StringResources.dialog_permission_needed_title))
        builder.setMessage(context.getString(StringResources.dialog_permission_needed_desc))
        builder.setPositiveButton(context.getString(StringResources.dialog_positive_btn_permission_needed)) { dialog, _ ->
            openSettings(context)
            dialog.dismiss()
        }
        builder.setNegativeButton(context.getString(StringResources.dialog_negative_btn_permission_needed)) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    private fun openSettings(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }

    /**
     * Retry starts a fresh request with the same listener, so the whole flow runs again; the other
     * button only dismisses.
     */
    private fun buildDeniedDialog(context: Context, storageAccessListener: StateCallbacks) {
        val builder = AlertDialog.Builder(context, R.style.MudahDialogStyle)

        builder.setTitle(StringResources.dialog_permission_denied)
        builder.setMessage(StringResources.dialog_permission_denied_desc)
        builder.setPositiveButton(StringResources.dialog_btn_yes) { dialog, _ ->
            dialog.dismiss()
        }
        builder.setNegativeButton(StringResources.dialog_btn_retry) { dialog, _ ->
            dialog.dismiss()
            requestPermissions(context, storageAccessListener)
        }
        builder.show()
    }

    class PermissionListener(
        private val storageAccessListener: StateCallbacks,
        private val helper: PermissionHelper,
        private val context: Context
    ): MultiplePermissionsListener {
        /**
         * The request continues straight away without custom rationale UI; the flag only records
         * that Dexter reported a rationale for this round.
         */
        override fun onPermissionRationaleShouldBeShown(requests: MutableList<PermissionRequest>?, token: PermissionToken?) {
            token?.continuePermissionRequest()
            helper.rationaleShown = true
        }

        /**
         * Example: a first denial with the stored flag false shows the retry dialog and sets the
         * flag. A later denial with no rationale callback finds the flag already true and shows
         * the settings dialog instead. A null report does nothing.
         */
        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
            report?.apply {
                when {
                    areAllPermissionsGranted() -> {
                        // Clearing the flag lets a later denial return to the retry dialog.
                        SharedPreferencesUtils.isPermissionDeniedPermanently = false
                        storageAccessListener.onStart()
                    }
                    helper.rationaleShown || !SharedPreferencesUtils.isPermissionDeniedPermanently -> {
                        SharedPreferencesUtils.isPermissionDeniedPermanently = true
                        helper.rationaleShown = false
                        helper.buildDeniedDialog(context, storageAccessListener)
                        storageAccessListener.onStop()
                    }
                    else -> {
                        helper.showSettingsDialog(context)
                        storageAccessListener.onStop()
                    }

                }

            }
        }
    }
}
