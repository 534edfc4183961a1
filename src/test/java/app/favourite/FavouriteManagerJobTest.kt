package app.favourite

import backend.LocalBackendTest
import com.lotame.android.CrowdControl
import com.melnotix.model.common.Ads
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Save an ad as a favourite and remove it, as the ad view does (toggle, then sync on leaving). */
@RunWith(RobolectricTestRunner::class)
class FavouriteManagerJobTest : LocalBackendTest() {

    /** Signed in as the stand-in's user 6001. */
    @Before
    fun signIn() = signInAs("6001")

    @Test
    fun savesThenRemovesAFavourite() {
        val context = RuntimeEnvironment.getApplication()
        val manager = FavouriteManager(context)
        val ad = Ads(null).apply { listId = 5003; adId = "5003"; subject = "125cc scooter"; categoryId = "1040" }
        val crowdControl = CrowdControl(context, 0, CrowdControl.Protocol.HTTPS)

        manager.toggleFavouriteFromAds(context, ad, null, "Adview", crowdControl, "AdView")
        assertTrue(FavouriteManager.isFavourite(5003))
        manager.syncFavourites(context, false)
        assertTrue(idleUntil { lovedListIds() == listOf("5003") })

        manager.toggleFavouriteFromAds(context, ad, null, "Adview", crowdControl, "AdView")
        manager.syncFavourites(context, false)
        assertTrue(idleUntil { lovedListIds().isEmpty() })
    }

    /** The signed-in user's favourites as the backend holds them. */
    private fun lovedListIds(): List<String> =
        ask("/love/v2/love/listIds").getAsJsonArray("data").map { it.asJsonObject["attributes"].asJsonObject["list_id"].asString }
}
