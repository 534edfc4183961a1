/*
 * Handler that holds messages while paused and replays them in arrival order on resume; it starts
 * paused, and subclasses decide which paused messages are kept (others are dropped) and how
 * delivered ones are handled.
 */
package app.dialog

import android.os.Handler
import android.os.Message

abstract class PausableHandler : Handler() {

    private val messageQueue = mutableListOf<Message>()
    private var paused = true

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
        while (messageQueue.size > 0) {
            sendMessage(messageQueue.removeAt(0))
        }
    }

    override fun handleMessage(msg: Message) {
        if (paused) {
            if (shouldQueue(msg)) {
                // Copied because the looper recycles the original once handleMessage returns.
                val msgCopy = Message()
                msgCopy.copyFrom(msg)
                messageQueue.add(msgCopy)
            }
        } else {
            onQueuedMessage(msg)
        }
    }

    protected abstract fun onQueuedMessage(msg: Message?)

    protected abstract fun shouldQueue(msg: Message?): Boolean
}
