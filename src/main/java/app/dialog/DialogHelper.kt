/*
 * Shows a titled alert whose body is a TextView holding HTML-converted, link-clickable text, and
 * whose OK button notifies an optional listener before closing the dialog.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.melnotix.my.R
import com.melnotix.core.utils.AppHelpers

class DialogHelper(private val activity: Activity) {

    fun showMessageDialog(title: String?, message: String?, listener: DismissListener?) {
        val builder = AlertDialog.Builder(activity, R.style.MudahDialogStyle)
            .setTitle(title)
            .setPositiveButton(android.R.string.ok) { dialog, which -> dismissAndNotify(listener, dialog, which) }
        // A custom view is used instead of setMessage so the spanned text gets fixed padding,
        // colour and link handling; padding values are raw pixels.
        val textView = TextView(activity)
        textView.setPadding(60, 20, 30, 10)
        textView.movementMethod = LinkMovementMethod.getInstance()
        // A null or empty message leaves the view blank instead of reaching the converter.
        if (!message.isNullOrEmpty()) {
            textView.text = AppHelpers.htmlToSpannable(message)
        }
        textView.setTextColor(ContextCompat.getColor(activity, R.color.grey_333333))
        builder.setView(textView)
        builder.show()
    }

    companion object {
        @JvmStatic
        fun dismissAndNotify(listener: DismissListener?, dialog: DialogInterface, which: Int) {
            // Listener runs first, then the dialog is dismissed; with a null listener it only
            // dismisses.
            if (listener != null) {
                listener.onDismiss()
            }
            dialog.dismiss()
        }
    }
}
