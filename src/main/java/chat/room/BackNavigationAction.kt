package chat.room

import android.app.Activity
import androidx.navigation.NavController
import app.chat2.ChatViewModel

/**
 * Action that delegates back navigation to [runIfLoggedIn],
 * passing a [FinishActivityAction] for the hosting activity.
 */
internal class BackNavigationAction(
    private val navController: NavController,
    private val viewModel: ChatViewModel,
    private val activity: Activity?,
) : () -> Unit {

    override fun invoke() {
        navigateBack()
    }

    /**
     * Navigates back via [runIfLoggedIn], finishing the activity on completion.
     */
    fun navigateBack() {
        // A new FinishActivityAction is passed as onBack on every call; with a null activity its
        // finish step does nothing.
        runIfLoggedIn(
            navController = navController,
            viewModel = viewModel,
            onBack = FinishActivityAction(activity),
        )
    }
}
