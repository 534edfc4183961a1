package chat.room

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.State
import app.analytics.AnalyticsTracker
import com.calravia.chat.models.CCChannel
import com.melnotix.lanvomex.activity.LanvoMexPaymentActivity
import app.listing.model.EscrowBuyNowData
import app.chat2.ChatViewModel

/**
 * Callback that, when invoked:
 * 1. Fires [AnalyticsTracker.trackBuyNow] with context and
 *    the ad ID from the escrow value.
 * 2. Creates an [Intent] to launch [LanvoMexPaymentActivity] from the
 *    given [activity].
 * 3. Sets intent flags with `131072`.
 * 4. Puts the room ID ([ChatViewModel.channelInfo].channel.id) and the
 *    ad ID ([EscrowBuyNowData.adId] from the escrow value) as extras.
 * 5. Starts the activity if there is one.
 */
internal class LanvoMexLauncher(
    private val context: Context,
    private val viewModel: ChatViewModel,
    private val activity: Activity?,
    private val escrowData: State<EscrowBuyNowData>,
) : (String) -> Unit {

    override fun invoke(value: String) {
        openLanvoMex(value)
    }

    /**
     * Tracks analytics and launches [LanvoMexPaymentActivity] from
     * [activity] with the ad ID from [escrowData] and the room ID
     * from [viewModel.channelInfo].
     */
    fun openLanvoMex(value: String) {
        // Tracked before the intent is built, so the event is sent even when no activity starts.
        AnalyticsTracker().trackBuyNow(
            context = context,
            listId = escrowData.value.getAdId(),
        )
        val intent = Intent(activity, LanvoMexPaymentActivity::class.java).apply {
            // setFlags replaces any flags already on the intent instead of adding to them.
            setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // Requires the channel to be a CCChannel; otherwise the cast throws.
            putExtra("room_id", (viewModel.channelInfo.channel as CCChannel).id)
            // Read when tapped, so the latest escrow adId is used.
            putExtra("ad_id", escrowData.value.getAdId())
        }
        activity?.startActivity(intent)
    }
}
