/*
 * Builds the cancel handler for the delete-chat prompt, which records a cancel event with the view
 * model's ad URL and then clears the selection.
 */
package chat.room

import androidx.compose.runtime.MutableState
import app.analytics.AnalyticsTracker
import app.analytics.EventLabel
import app.analytics.PageName2
import app.chat2.ChatViewModel
import chat.sdk.ChatSdkBuilder

private fun DeleteChatCancelAction(
    viewModel: ChatViewModel,
    selectedIndex: MutableState<Int>
): () -> Unit {
    return {
        AnalyticsTracker().trackChatInteraction(
            ChatSdkBuilder.getAppContext(),
            EventLabel.DELETE_CHAT_CANCEL,
            PageName2.CHAT_ROOM.value,
            viewModel.getAdUrl()
        )
        // Setting -1 puts the index back to the starting value that IndexStateFactory gives.
        selectedIndex.value = -1
    }
}
