/*
 * Dialog fragment base whose dismissal goes through a handler that holds messages while the
 * fragment is not resumed, so it runs only between onResume and onPause. The handler starts
 * paused; onResume attaches this fragment as owner and replays queued messages, onPause pauses it
 * again, and onDestroy detaches the owner. The instance is retained across configuration changes,
 * and show first removes any fragment under the same tag.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Message
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class BaseDialogFragment : DialogFragment() {

    /**
     * Kept for the fragment's lifetime; because the instance is retained, messages queued before a
     * configuration change survive it.
     */
    private val handler = DialogHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onPause() {
        super.onPause()
        handler.pause()
    }

    override fun onResume() {
        super.onResume()
        handler.setOwner(this)
        handler.resume()
    }

    override fun onDestroyView() {
        val dlg = dialog
        if (dlg != null && retainInstance) {
            // Clearing the listener stops teardown of a retained fragment's dialog from triggering
            // onDismiss and removing the fragment.
            dlg.setOnDismissListener(null)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.setOwner(null)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // An existing fragment with this tag is removed in its own transaction before this
        // instance is added; both commits run asynchronously.
        var fragment = manager.findFragmentByTag(tag)
        if (fragment != null) {
            val transaction = manager.beginTransaction()
            fragment = manager.findFragmentByTag(tag)
            transaction.remove(fragment!!).commit()
        }

        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commit()
    }

    // Posted through the handler so the dismissal waits until the fragment is resumed
    override fun dismiss() {
        handler.sendMessage(handler.obtainMessage(SHOW_OR_DISMISS_DIALOG, DISMISS, 0))
    }

    private fun dismissSuper() {
        super.dismiss()
    }

    private fun showSuper(manager: FragmentManager?, tag: String?) {
        super.show(manager!!, tag)
    }

    private class DialogHandler : PausableHandler() {
        private var owner: BaseDialogFragment? = null

        fun setOwner(owner: BaseDialogFragment?) {
            this.owner = owner
        }

        override fun onQueuedMessage(msg: Message?) {
            if (msg?.what == SHOW_OR_DISMISS_DIALOG) {
                when (msg?.arg1) {
                    SHOW -> {
                        // Uses the owner's own manager and tag; owner is non-null here because
                        // onResume sets it before replaying.
                        owner!!.showSuper(owner!!.fragmentManager, owner!!.tag)
                    }
                    DISMISS -> {
                        owner!!.dismissSuper()
                    }
                }
            }
        }

        /**
         * Every message is kept while paused, so a dismiss sent before the first onResume is not
         * lost.
         */
        override fun shouldQueue(msg: Message?) = true
    }

    companion object {
        private const val SHOW = 0x1
        private const val DISMISS = 0x2
        private const val SHOW_OR_DISMISS_DIALOG = 0x465441
    }
}
