/*
 * With no message it shows loading, resets the view model, stops online-status polling and pops
 * back to the chat list route; with a message it only sets the submitting flag.
 */
package chat.room

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.chat2.ChatViewModel
import app.navigator.Route

class SubmitMessageCoroutine(
    private val message: String?,
    private val viewModel: ChatViewModel,
    private val navController: NavController,
    private val isSubmitting: MutableState<Boolean>,
) {
    suspend fun submitMessage() {
        if (message.isNullOrEmpty()) {
            viewModel.isLoading.value = true
            viewModel.resetState()
            viewModel.stopOnlineStatusPolling()
            navController.popBackStack(Route.ChatListRoute.route, false)
        } else {
            setBooleanStateValue(isSubmitting, true)
        }
    }
}
