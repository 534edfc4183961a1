package chat.room

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import com.melnotix.core.utils.StateCallbacks
import com.melnotix.model.lightchat.LightChatConfig
import com.melnotix.mudah_camera.model.ImageConfig
import gallery2.GalleryConfig

/**
 * [StateCallbacks] that opens the image picker when the user taps
 * the upload/photo button.
 *
 * When [onStart] is called:
 * 1. Builds a [GalleryConfig] with image limit, mime types,
 *    image config, empty image list, screen name "SELECT", and an
 *    [ErrorLogCallback] error listener.
 * 2. Launches the resulting [IntentSenderRequest] via [launcher] when there is one.
 *
 * [onStop] is a no-op.
 */
internal class ImagePickerCallback(
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val activity: Activity,
    private val config: LightChatConfig,
    private val mimeTypes: List<String>,
    private val imageConfig: ImageConfig,
) : StateCallbacks {

    override fun onStart() {
        // Starts with no preselected images. The image limit comes from config.maxImage, and
        // errors go to ErrorLogCallback.
        val intentSender = GalleryConfig.setActivity(activity)
            .setImageLimit(config.maxImage)
            .setMimeTypes(mimeTypes.toMutableList())
            .setImageConfig(imageConfig)
            .setImages(mutableListOf())
            .setScreenName("SELECT")
            .setOnErrorListener(ErrorLogCallback())
            .createPendingIntent(1001)
        // Without a held activity there is no sender, and nothing is launched.
        intentSender?.let { launcher.launch(IntentSenderRequest.Builder(it).build()) }
    }

    /**
     * Nothing is started, so nothing needs releasing here.
     */
    override fun onStop() {}
}
