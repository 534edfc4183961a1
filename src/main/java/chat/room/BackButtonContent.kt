/*
 * Draws the top-bar back button. Its click runs BackNavigationAction, which passes the held nav
 * controller and view model to runIfLoggedIn, along with a FinishActivityAction that finishes the
 * activity if there is one.
 */
package chat.room

import android.app.Activity
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.chat2.ChatViewModel

/**
 * Renders the back navigation IconButton in the chat room top bar.
 */
internal class BackButtonContent(
    private val navController: NavController,
    private val viewModel: ChatViewModel,
    private val activity: Activity?,
) {

    @Composable
    fun content() {
        // The action is not remembered, so each recomposition builds a new one. The icon is the
        // shared ChatRoomComposables.backIconLambda.
        IconButton(
            onClick = BackNavigationAction(
                navController = navController,
                viewModel = viewModel,
                activity = activity,
            ),
            content = ChatRoomComposables.backIconLambda,
        )
    }
}
