package ads.analytics

import androidx.recyclerview.widget.RecyclerView
import app.resources.Logger
import backend.LocalBackendTest
import com.melnotix.my.R
import com.melnotix.my.dash.ui.favourite.FavouritesActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Track a contact: contacting the seller of a favourite sends the contact event with the ad's
 * parameters (the ad's category decides which) to the analytics SDK; the program's debug log shows
 * each event it hands over.
 */
@RunWith(RobolectricTestRunner::class)
class ContactTrackingJobTest : LocalBackendTest() {

    /** Signs in as the stand-in's user 7002, who has two favourites. */
    @Before
    fun signIn() = signInAs("7002")

    @After
    fun quiet() = Logger.setLoggingEnabled(false)

    @Test
    fun contactingAFavouritesSellerSendsTheAdsParameters() {
        val activity = Robolectric.buildActivity(FavouritesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerviewFavourite)
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) == 2 })

        Logger.setLoggingEnabled(true)
        activity.onContactClick(list.findViewHolderForAdapterPosition(0)!!.itemView, 0)

        val sent = ShadowLog.getLogsForTag("Melnotix").map { it.msg }
            .last { it.startsWith("Tagging GA:") && it.contains("event_action=contact") }
        assertTrue(sent, sent.contains("event_category=favourite"))
        assertTrue(sent, sent.contains("event_label=5004 | Two-bedroom apartment near the park"))
        assertTrue(sent, sent.contains("ad_list_id=5004"))
        assertTrue(sent, sent.contains("page_type=ad_view"))
    }
}
