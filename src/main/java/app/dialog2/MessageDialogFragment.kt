/*
 * Shows an alert dialog with a title, a message and one OK button, using the queued show and
 * dismiss of RetainedDialogFragment. newInstance stores the title and message in plain fields
 * rather than in arguments. onCreateDialog reads those fields when it builds the dialog, and the
 * retained instance keeps them across configuration changes.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.melnotix.core.utils.AppHelpers
import com.melnotix.my.R
import resources.StringResources

class MessageDialogFragment : RetainedDialogFragment() {
    companion object {
        fun newInstance(
            title: String?,
            message: String?,
            callback: DismissCallback?
        ): MessageDialogFragment {
            val frag = MessageDialogFragment()
            frag.message = message
            frag.title = title
            frag.setCallback(callback)
            return frag
        }
    }

    private fun onOkClicked(
        dialog: DialogInterface,
        i: Int
    ) {
        // Goes through the overridden dismiss, so the request is only acted on once the fragment
        // is resumed and its handler is flushed.
        dismiss()
    }

    private var message: String? = null
    private var title: String? = null

    // Builds the alert dialog showing the title and the message
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not attached to an activity when the dialog is created.
        val context = activity!!

        // Builder
        val builder =
            AlertDialog.Builder(context, R.style.MudahDialogStyle)

        // Title
        builder.setTitle(title)

        // Ok
        builder.setPositiveButton(StringResources.ok) {
                dialog, i -> onOkClicked(dialog, i)
        }

        // Message text with clickable links
        val text = TextView(activity)
        // setPadding takes pixels, so the inset varies with screen density.
        text.setPadding(60, 20, 30, 10)
        text.movementMethod = LinkMovementMethod.getInstance()
        // A null or blank message leaves the view empty instead of showing converted text.
        if (!message.isNullOrBlank()) text.text =
            AppHelpers.htmlToSpannable(message)
        text.setTextColor(activity!!.resources.getColor(R.color.grey_333333))
        builder.setView(text)

        // Get the 'Dialog'
        val dialog = builder.create()
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        retainInstance = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
