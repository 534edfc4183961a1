/*
 * Builds the chat navigation graph in Compose from an optional listId and channelId. One
 * ChatViewModel and its paged channel and message streams are created above the NavHost and handed
 * to the list and room screens, so those screens share that state. The start destination depends
 * on the two ids and an onboarding flag. The photo screens read Parcelable and Boolean inputs from
 * the current back-stack entry's arguments, keyed by fixed strings.
 */
package app.navigator

import com.melnotix.mudah_camera.model.Image
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.paging.compose.collectAsLazyPagingItems
import app.chat2.ChatViewModel
import app.navigator.Route.ChatListRoute
import app.navigator.Route.ChatRoomRoute
import app.navigator.Route.OnboardingRoute
import app.navigator.Route.PhotoPreviewRoute
import app.navigator.Route.PhotoUploadRoute
import app.resources.Logger
import chat.room.ChatListScreen
import chat.room.ChatRoomScreen
import chat.room.OnBoardingScreen
import chat.room.PhotoPreviewScreen
import chat.room.PhotoUploadScreen
import com.melnotix.chat.data.PreviewScreenParam
import com.melnotix.core.utils.SharedPreferencesUtils

@Composable
fun Navigation(listId: String?, channelId: String?) {
    val navController = rememberNavController()

    // Created once above the NavHost, so the list and room destinations get the same view model
    // and paging collections.
    val chatViewModel: ChatViewModel = viewModel()
    val channels = chatViewModel.channelsFlow.collectAsLazyPagingItems()
    val messages = chatViewModel.messagesFlow.collectAsLazyPagingItems()

    // Without a listing or channel, show onboarding once, then the chat list; otherwise open the chat room
    val startDestination = when {
        // This branch must stay before the next one, because both need the same empty-id condition
        // and only the flag decides whether onboarding comes first.
        listId.isNullOrEmpty() && channelId.isNullOrEmpty() && !SharedPreferencesUtils.isChatOnboardingScreen -> OnboardingRoute.route
        listId.isNullOrEmpty() && channelId.isNullOrEmpty() -> ChatListRoute.route
        else -> ChatRoomRoute.route
    }

    Logger.log("startDestination -> $startDestination")
    NavHost(
        navController = navController,
        startDestination = startDestination,
    ) {

        composable(OnboardingRoute.route) {
            OnBoardingScreen(navController = navController, listId, channelId)
        }
        composable(ChatListRoute.route) {
            ChatListScreen(navController = navController, chatViewModel, channels)
        }
        composable(
            ChatRoomRoute.route,
            arguments = listOf(navArgument("channelId") {
                type = NavType.StringType
                defaultValue = ""
            })
        ) { backStackEntry ->
            val channelId = if (backStackEntry.arguments?.getString("channelId").isNullOrEmpty()) {
                channelId ?: ""
            } else {
                backStackEntry.arguments?.getString("channelId")
            }
            // The room is composed only for a non-null id, and listId comes from the Navigation
            // parameter rather than the route query.
            channelId?.let {
                ChatRoomScreen(
                    navController = navController,
                    channelId = it,
                    listId = listId,
                    chatViewModel = chatViewModel,
                    messages = messages
                )
            }
        }
        composable(PhotoUploadRoute.route) {
            // Nothing is shown unless the entry's arguments hold a photos list.
            val imageList = navController.currentBackStackEntry?.arguments
                ?.getParcelableArrayList<Image>("photos")
            // A missing key makes getBoolean return false, and the elvis below covers absent
            // arguments.
            val isFirstMessage =
                navController.currentBackStackEntry?.arguments?.getBoolean("isFirstMessage")
            imageList?.let {
                PhotoUploadScreen(
                    navController = navController,
                    chatViewModel = chatViewModel,
                    photos = it,
                    isFirstMessage = isFirstMessage ?: false
                )
            }
        }

        composable(PhotoPreviewRoute.route) {
            // The preview renders only when a previewpic parcel is present.
            val previewScreen =
                navController.currentBackStackEntry?.arguments?.getParcelable<PreviewScreenParam>("previewpic")
            previewScreen?.let {
                PhotoPreviewScreen(
                    navController = navController, photos = previewScreen
                )
            }
        }


    }
}
