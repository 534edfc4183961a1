package chat.room

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.analytics.AnalyticsTracker
import app.analytics.EventLabel
import app.analytics.PageName2
import chat.sdk.ChatSdkBuilder
import com.melnotix.core.utils.PermissionHelper
import com.melnotix.model.lightchat.LightChatConfig
import com.melnotix.mudah_camera.model.ImageConfig
import app.chat2.ChatViewModel

/**
 * Upload action: fires AnalyticsTracker.trackChatInteraction with
 * EventLabel.CLICK_TO_UPLOAD, then builds an [ImageConfig] from [LightChatConfig.imageConfig]
 * and launches [PermissionHelper.requestPermissions] with an [ImagePickerCallback].
 *
 * Dependencies:
 * - [ChatViewModel] for the ad url to pass to analytics as the item id.
 * - [Activity] (may be null) to enable permission request.
 * - [LightChatConfig] for maxImage, imageConfig (maxWidth, maxHeight, mimeType).
 * - [ManagedActivityResultLauncher] used inside [ImagePickerCallback].
 */
internal class ImagePickerAction(
    private val viewModel: ChatViewModel,
    private val activity: Activity?,
    private val config: LightChatConfig,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) : () -> Unit {

    override fun invoke() {
        launchImagePicker()
    }

    /**
     * Fires [AnalyticsTracker.trackChatInteraction] with [EventLabel.CLICK_TO_UPLOAD]
     * on [PageName2.CHAT_ROOM]. If [activity] is non-null, builds an [ImageConfig]
     * from [config] and requests permissions via [PermissionHelper].
     */
    fun launchImagePicker() {
        // Tracked before the activity check, so a tap is recorded even when no picker can open.
        // Uses the SDK context, not the activity.
        AnalyticsTracker().trackChatInteraction(
            context = ChatSdkBuilder.getAppContext(),
            interactionType = EventLabel.CLICK_TO_UPLOAD,
            pageType = PageName2.CHAT_ROOM.value,
            itemId = viewModel.getAdUrl(),
        )
        // Without an activity, no permission request or picker happens; only the analytics event
        // above is sent.
        if (activity != null) {
            // A new ImageConfig is built on each tap from config.imageConfig, so config changes
            // apply on the next tap.
            val imageConfig = ImageConfig().apply {
                maxWidth = config.imageConfig.maxWidth
                maxHeight = config.imageConfig.maxHeight
            }
            val mimeTypes = config.imageConfig.mimeType
            // The picker opens only through the callback's onStart, which builds the gallery
            // request and launches it with launcher.
            PermissionHelper().requestPermissions(
                context = activity,
                storageAccessListener = ImagePickerCallback(
                    launcher = launcher,
                    activity = activity,
                    config = config,
                    mimeTypes = mimeTypes,
                    imageConfig = imageConfig,
                ),
            )
        }
    }
}
