package chat.room

import androidx.navigation.NavController
import com.melnotix.chat.data.PreviewScreenParam
import app.navigator.Route
import app.chat2.ChatViewModel

/**
 * Callback that, when invoked with a [PreviewScreenParam], sets the
 * `isUnblocking` state to `true` and navigates to the photo-preview route
 * via [NavController.navigate].
 */
internal class PreviewOpener(
    private val viewModel: ChatViewModel,
    private val navController: NavController,
) : (PreviewScreenParam) -> Unit {

    override fun invoke(param: PreviewScreenParam) {
        openPreview(param)
    }

    /**
     * Sets the `isUnblocking` flag to true and navigates to the photo preview
     * route, passing [param] as the `"previewpic"` parcelable argument.
     */
    fun openPreview(param: PreviewScreenParam) {
        viewModel.isUnblocking.value = true
        // Put on the entry being left, before navigate pushes the preview route. With no current
        // entry or arguments bundle, the argument is dropped but navigation still happens.
        navController.currentBackStackEntry?.arguments?.putParcelable("previewpic", param)
        navController.navigate(Route.PhotoPreviewRoute.route)
    }
}
