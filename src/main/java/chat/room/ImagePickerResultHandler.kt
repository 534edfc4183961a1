/*
 * Builds the handler for the image picker's activity result, which sends the chosen images to the
 * photo upload screen. It returns without acting when the result is not RESULT_OK, has no intent,
 * or has no "selectedImages" list. Otherwise it packs the images and a first-message flag into a
 * Bundle and navigates by node id.
 */
package chat.room

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import app.navigator.Route
import com.melnotix.model.lightchat.MessageItem
import com.melnotix.mudah_camera.model.Image

internal fun ImagePickerResultHandler(
    navController: NavController,
    messages: LazyPagingItems<MessageItem>
): (ActivityResult) -> Unit {
    return handler@{ result ->
        if (result.resultCode != Activity.RESULT_OK) {
            return@handler
        }

        val data = result.data ?: return@handler
        val selectedImages = data.getParcelableArrayListExtra<Image>("selectedImages") ?: return@handler

        // The arguments go to the upload screen's own entry, where its destination reads them.
        val arguments = Bundle().apply {
            putParcelableArrayList("photos", selectedImages.toMutableList() as ArrayList<Image>)
            // This is true when the paging list holds no items, for example itemCount 0, which
            // gives isFirstMessage = true.
            putBoolean("isFirstMessage", messages.itemCount == 0)
        }
        // findNode returns null when the graph has no node for that route, and the !! then throws
        // NullPointerException.
        navController.navigate(navController.graph.findNode(Route.PhotoUploadRoute.route)!!.id, arguments)
    }
}
