/*
 * Progress dialog fragment built from a message, cancel flag and style set by newInstance;
 * onCreateDialog applies them to a ProgressDialog that never cancels on an outside touch.
 */
package app.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle

class ProgressDialogFragment : BaseDialogFragment() {

    private var message: CharSequence? = null
    private var progressStyle = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ProgressDialog(activity)
        dialog.setMessage(message)
        dialog.setProgressStyle(progressStyle)
        dialog.setCancelable(isCancelable)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Instance method that builds and configures a separate fragment; the receiver itself is left
     * untouched.
     */
    fun newInstance(message: String, cancelable: Boolean): ProgressDialogFragment {
        val progressFragment = ProgressDialogFragment()
        progressFragment.message = message
        progressFragment.isCancelable = cancelable
        progressFragment.progressStyle = ProgressDialog.STYLE_SPINNER // spinner by default
        return progressFragment
    }
}
