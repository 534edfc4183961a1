package chat.room

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import app.navigator.Route
import com.melnotix.model.lightchat.MessageItem
import com.melnotix.mudah_camera.model.Image

private fun ImagePickerResultHandler(
    navController: NavController,
    messages: LazyPagingItems<MessageItem>
): (ActivityResult) -> Unit {
    // A cancelled result, missing intent data or a missing selectedImages extra ends without
    // navigating.
    return handler@{ result ->
        if (result.resultCode != Activity.RESULT_OK) {
            return@handler
        }

        val data = result.data ?: return@handler
        val selectedImages = data.getParcelableArrayListExtra<Image>("selectedImages") ?: return@handler

        // Arguments go on the current entry before navigate. If there is no entry or it has no
        // arguments, nothing is written.
        navController.currentBackStackEntry?.arguments?.apply {
            putParcelableArrayList("photos", selectedImages.toMutableList() as ArrayList<Image>)
            // True only when no messages are loaded.
            putBoolean("isFirstMessage", messages.itemCount == 0)
        }
        navController.navigate(Route.PhotoUploadRoute.route)
    }
}
