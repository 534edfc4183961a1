package app.dialog2

import android.os.Message

/**
 * Class that handles messages received, and
 * either handles them immediately, or stores
 * them to handle later.
 *
 *
 * This can be used as a Guard clause, in order to
 * ensure we only respond to messages when the [android.os.Handler]
 * is truly ready to do so.
 */
abstract class PausableHandler : android.os.Handler() {
    /**
     * Pending messages, to be handled later,
     * when the handler is ready to handle new requests.
     */
    private val pendingMessages: MutableList<Message> = ArrayList()
    /**
     * Handles a message. We check whether or not
     * our [.queueing] flag is set first - when set, the
     * message is not handled immediately; instead it is
     * added to [.pendingMessages] if [.shouldQueue] allows it,
     * and dropped otherwise.
     *
     *
     * Sometimes, we may know that we have reached a state where
     * it may be okay to handle messages again. If this is indeed the case,
     * a call to [.flush] will mark the handler ready to handle
     * new messages straightaway. In the meantime, queued messages will be
     * added to [.pendingMessages].
     */
    override fun handleMessage(msg: Message) {
        // While not queueing, messages are handled at once and shouldQueue is not consulted.
        if (!queueing) {
            handleQueuedMessage(msg)
            return
        }

        // Keep the message for later if it should be queued
        if (shouldQueue(msg)) {
            // Create a copy of it
            val copiedMessage = Message()
            // The Looper recycles msg once handleMessage returns, so a stored reference could
            // later hold another message's fields. The copy keeps them intact.
            copiedMessage.copyFrom(msg)

            // Add it for later
            pendingMessages.add(copiedMessage)
        }
    }
    /**
     * Starts true, so anything arriving before the first flush is held or dropped, never handled.
     */
    private var queueing = true
    /**
     * Handles a given message already sent to this [android.os.Handler].
     *
     *
     * Called immediately while not queueing, or later, once queued
     * messages are sent again by [.flush].
     *
     * @param msg  The message to handle.
     */
    protected abstract fun handleQueuedMessage(msg: Message?)
    /**
     * Decides, while messages are being queued, whether the
     * given message is kept for later.
     *
     * @param msg  The message in contention.
     * @return True if the message should be queued for later,
     * and false if it should be dropped.
     */
    protected abstract fun shouldQueue(msg: Message?): Boolean
    /**
     * Starts queueing newly arriving messages instead of handling them.
     */
    fun resume() {
        queueing = true
    }

    /**
     * Flushes this handler, indicating that newly dispatched
     * messages should be handled immediately.
     *
     *
     * After all queued messages have been handled in the manner
     * in which they arrived, [.handleQueuedMessage] will occur
     * for newly arriving messages. This lasts until [.resume] is called.
     */
    fun flush() {
        // Cleared before resending, so the re-sent copies are handled when they come back through
        // handleMessage instead of being queued again.
        queueing = false
        while (pendingMessages.size > 0) {
            // removeAt(0) keeps arrival order. sendMessage only enqueues, so each copy is handled
            // on a later Looper turn. If resume runs before then, the copy is queued again.
            sendMessage(pendingMessages.removeAt(0))
        }
    }
}
