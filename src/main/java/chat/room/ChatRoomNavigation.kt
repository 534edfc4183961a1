package chat.room

import android.content.Context
import androidx.navigation.NavController
import app.analytics.AnalyticsTracker
import app.chat2.ChatViewModel
import app.navigator.Route.ChatListRoute
import router.ActivityKey
import router.AppRouter

/**
 * Leaves the chat room: the room's state is reset and the chat list below it is shown again;
 * when the room was opened on its own (no chat list on the back stack) [onBack] runs instead,
 * which finishes the activity.
 */
internal fun runIfLoggedIn(
    navController: NavController,
    viewModel: ChatViewModel,
    onBack: () -> Unit
) {
    viewModel.resetState()
    if (!navController.popBackStack(ChatListRoute.route, false)) {
        onBack()
    }
}

/**
 * Opens the profile of the chat's other user (the channel member who is not the current user),
 * tracked as a chat event. Does nothing while the channel's users are not known.
 */
internal fun scheduleUserUpdate(context: Context, viewModel: ChatViewModel) {
    val userId = viewModel.channelInfo.users.find { it.userId != viewModel.currentUserId }?.userId ?: return
    AnalyticsTracker().trackChatEvent(viewModel.channelInfo.channel.listId, userId, "view_profile")
    // The application context must implement AppRouter, as for every module screen.
    val intent = (context.applicationContext as AppRouter).deepLinkHandler()
        .resolveIntent(context, ActivityKey.SELLER_PROFILE)
    intent.putExtra("user_id", userId)
    context.startActivity(intent)
}
