/*
 * Builds the confirm handler for deleting a chat. It records a confirm event, asks the view model
 * to delete the current channel, and clears the selection index straight away. When the deletion
 * result arrives, success starts SubmitMessageCoroutine on the main dispatcher, while any failure
 * shows a toast. The index is cleared again in the result callback.
 */
package chat.room

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.analytics.AnalyticsTracker
import app.analytics.EventLabel
import app.analytics.PageName2
import app.chat2.ChatViewModel
import chat.sdk.ChatSdkBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.dorraro.LoadState

private fun DeleteChatConfirmAction(
    viewModel: ChatViewModel,
    scope: CoroutineScope,
    context: Context,
    channelId: String,
    navController: NavController,
    isLoading: MutableState<Boolean>,
    selectedIndex: MutableState<Int>
): () -> Unit {
    return {
        AnalyticsTracker().trackChatInteraction(
            ChatSdkBuilder.getAppContext(),
            EventLabel.DELETE_CHAT_CONFIRM,
            PageName2.CHAT_ROOM.value,
            viewModel.getAdUrl()
        )

        // The channel deleted is the view model's current one, while the channelId parameter is
        // only passed on to SubmitMessageCoroutine.
        viewModel.deleteChannel(viewModel.currentChannelId.value, true) {
            when (it) {
                is LoadState.Success<*> -> {
                    // Dispatchers.Main.immediate runs the coroutine at once when the callback is
                    // already on the main thread.
                    scope.launch(Dispatchers.Main.immediate) { SubmitMessageCoroutine(channelId, viewModel, navController, isLoading).submitMessage() }
                }
                is LoadState.Error -> {
                    Toast.makeText(context, it.displayMessage, Toast.LENGTH_LONG).show()
                }
                else -> {
                    // Covers every LoadState other than Success and Error, and shows a fixed
                    // message.
                    Toast.makeText(context, "Try Again", Toast.LENGTH_LONG).show()
                }
            }
            selectedIndex.value = -1
        }
        // Runs as soon as the delete request is made, without waiting for the callback.
        selectedIndex.value = -1
    }
}
