/*
 * Opens the ad view screen for the listing tied to the current chat channel, then logs an ad-click
 * event. The intent carries a one-item list of listing ids, and the chat screen finishes itself
 * when text is non-empty. Without an activity nothing is launched or tracked, though the deeplink
 * page info is still set.
 */
package chat.room

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.calravia.chat.models.CCChannel
import router.ActivityKey
import router.AppRouter
import app.analytics.AdInteractionTracker
import app.analytics.EventLabel
import app.analytics.PageTrackingState
import app.analytics.PageName2
import app.analytics.TrackingParams
import app.chat2.ChatViewModel
import session.UserSession
import chat.sdk.ChatSdkBuilder
import java.util.ArrayList

class OpenAdViewAction(
    private val chatViewModel: ChatViewModel,
    private val activity: Activity?,
    private val text: String?,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // The channel must be a CCChannel; its listId becomes the single entry passed to the ad
        // view.
        val listId =
            listOf(
                (chatViewModel.channelInfo.channel as CCChannel).listId,
            )

        PageTrackingState.obtainInstance().setDeeplinkInfo(
            pageType = PageName2.CHAT_ROOM,
            interaction = EventLabel.ADVIEW_INTERACTION,
        )
        activity?.apply {
            val intent =
                (ChatSdkBuilder.getAppContext() as AppRouter).deepLinkHandler().resolveIntent(
                    this,
                    ActivityKey.ADVIEW,
                )
            intent.apply {
                // Brings an existing ad view activity to the front instead of starting another
                // one.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                // Position 0 of a total of 1 describes the one-item id list.
                putExtra("list_item_position", 0)
                putExtra("grand_total", 1)
                putStringArrayListExtra(
                    "all_list_id",
                    ArrayList(listId),
                )
            }
            this.startActivity(intent)
            if (text.isNullOrEmpty().not()) {
                this.finish()
            }
            val additionalData =
                ((chatViewModel.channelInfo.channel as CCChannel).itemMetadata?.get("additional"))
                    as? Map<*, *>
            // This listId shadows the one above and comes from the channel's additional metadata;
            // it is empty when missing.
            val listId = additionalData?.get("list_id")?.toString().orEmpty()
            AdInteractionTracker().trackViewItem(
                itemId = TrackingParams.instance.buildAreaKey(listId, additionalData?.get("ad_id")?.toString()),
                pageType = PageName2.CHAT_ROOM.value,
                interactionType = "click_ad",
                listId = listId,
                userId = UserSession(context).getUserId(),
            )
        }
    }
}
