package chat.room

import kotlinx.coroutines.delay
import app.chat2.ChatViewModel

/**
 * After a 5-second delay, resets the typing flag to false.
 */
internal class ResetFlagDelay(
    private val viewModel: ChatViewModel,
) {

    /**
     * Waits 5 seconds, then sets `viewModel.isTyping.value = false`.
     */
    suspend fun run() {
        // Cancellation during the five-second wait throws here, leaving typing unchanged.
        delay(ResetDelayMs)
        viewModel.isTyping.value = false
    }

    companion object {
        /** Delay before resetting the typing flag (5 seconds). */
        private const val ResetDelayMs = 5000L
    }
}
