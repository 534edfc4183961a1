package app.dialog2

import android.content.DialogInterface
import android.os.Bundle
import android.os.Message
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A DialogFragment that is retained across configuration changes
 * and queues its show and dismiss requests until it is resumed.
 */
open class RetainedDialogFragment : DialogFragment() {
    interface DismissCallback

    /**
     * Message code and arguments used to request showing and
     * dismissing this dialog through [retainHandler].
     */
    private val messageWhat = 0x00465441
    /**
     * Both requests share messageWhat and differ only in arg1. handleQueuedMessage ignores any
     * other arg1.
     */
    private val showArg = 1
    private val dismissArg = 2
    /**
     * Handler() binds to the Looper of the thread creating this fragment. Because the instance is
     * retained, this handler and its pending messages survive configuration changes.
     */
    private val retainHandler =
        RetainedDialogHandler(messageWhat, showArg, dismissArg)
    fun setCallback(callback: DismissCallback?) {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onResume() {
        super.onResume()

        // We can attach ourselves to the handler,
        // and when it flushes, we'll then be updated with any queued
        // messages.
        retainHandler.setRetainedDialogFragment(this)
        // The fragment must be set before flushing. Flushed messages reach handleQueuedMessage,
        // which reads the lateinit field and would throw if it were unset.
        retainHandler.flush()
    }

    override fun onPause() {
        super.onPause()

        // While paused, we don't want our handler
        // trying to run messages - we want them to be queued.
        retainHandler.resume()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        if (dialog != null && retainInstance) {
            dialog!!.setOnDismissListener(null)
        }

        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        retainHandler.setRetainedDialogFragment(this)
    }

    // Lets the handler call the superclass dismiss and show
    private fun superDismiss() {
        super.dismiss()
    }

    private fun superShow(fragmentManager: FragmentManager, tag: String?) {
        super.show(fragmentManager, tag)
    }

    /**
     * An extended [PausableHandler]
     * that lets us pause newly arriving messages.
     */
    private class RetainedDialogHandler internal constructor(
        private val messageWhat: Int,
        private val showArg: Int,
        private val dismissArg: Int
    ) : PausableHandler() {
        private lateinit var retainedDialogFragment: RetainedDialogFragment
        override fun handleQueuedMessage(msg: Message?) {
            // Grab message
            if (msg == null) return
            val what = msg.what
            val arg1 = msg.arg1
            if (what == messageWhat) {
                if (arg1 == showArg) {
                    val tag = retainedDialogFragment.tag
                    // A show request for a fragment without a tag is dropped without any notice.
                    if (tag != null) retainedDialogFragment.superShow(
                        retainedDialogFragment.parentFragmentManager,
                        tag
                    )
                } else if (arg1 == dismissArg) retainedDialogFragment.superDismiss()
            }
        }

        override fun shouldQueue(msg: Message?): Boolean {
            // Always true, so nothing is dropped while paused. Every request waits for the next
            // onResume.
            return true
        }

        fun setRetainedDialogFragment(retainedDialogFragment: RetainedDialogFragment) {
            this.retainedDialogFragment = retainedDialogFragment
        }
    }

    /**
     * Sends a dismiss request through the handler. If this fragment
     * is not resumed yet, the request stays queued until [.onResume].
     */
    override fun dismiss() {
        // Even when resumed, the dismiss runs on a later Looper turn, not within this call.
        retainHandler.sendMessage(
            retainHandler.obtainMessage(
                messageWhat,
                dismissArg,
                0
            )
        )
    }

    /**
     * This runs at once, not through retainHandler. A queued show message reaches the superclass
     * version through superShow instead.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        // Remove a fragment already added under this tag
        if (fragmentManager.findFragmentByTag(tag) != null) {
            fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag(tag)!!)
                .commit()
        }

        // Create a new transaction
        fragmentManager.beginTransaction()
            // Add this instance
            .add(this, tag)
            // Commit the transaction
            .commit()
    }
}
