package chat.room

import android.content.Context
import app.chat2.ChatViewModel

/**
 * Callback that calls [scheduleUserUpdate] with the context and view model.
 */
internal class ProfileOpener(
    private val context: Context,
    private val viewModel: ChatViewModel,
) : (String) -> Unit {

    override fun invoke(adId: String) {
        openProfile(adId)
    }

    /**
     * Calls [scheduleUserUpdate] for the current context; [adId] is not used.
     */
    fun openProfile(adId: String) {
        // Any adId gives the same call; only context and viewModel are passed on.
        scheduleUserUpdate(context, viewModel)
    }
}
