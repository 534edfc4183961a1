package chat.room

import android.app.Activity
import kotlinx.coroutines.delay
import app.chat2.ChatViewModel

/**
 * Performs cleanup and finishes the activity after a delay.
 */
internal class ActivityFinishDelay(
    private val viewModel: ChatViewModel,
    private val activity: Activity?,
) {

    /**
     * Calls [ChatViewModel.resetState] and [ChatViewModel.stopOnlineStatusPolling],
     * then finishes the activity after a 1-second delay.
     */
    suspend fun run() {
        // Cleanup runs before the delay. If this coroutine is cancelled while waiting, cleanup has
        // still happened but finish is skipped.
        viewModel.resetState()
        viewModel.stopOnlineStatusPolling()
        delay(ActivityFinishDelayMs)
        activity?.finish()
    }

    companion object {
        /** Delay before finishing the activity (1 second). */
        private const val ActivityFinishDelayMs = 1000L
    }
}
