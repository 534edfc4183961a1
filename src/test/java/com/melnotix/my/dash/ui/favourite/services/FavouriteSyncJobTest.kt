package com.melnotix.my.dash.ui.favourite.services

import backend.LocalBackendTest
import com.melnotix.model.favourite.Favourites
import com.melnotix.model.room.MudahDatabase
import com.melnotix.my.activities.SplashScreenActivity
import com.melnotix.my.services.AuthService
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/**
 * Favourites in step with the account: at start the launcher's sign-in work starts the sync, which
 * sends the favourites saved on the device and stores the account's in the database.
 */
@RunWith(RobolectricTestRunner::class)
class FavouriteSyncJobTest : LocalBackendTest() {
    private val dao = MudahDatabase.getInstance(RuntimeEnvironment.getApplication()).favouritesDao()
    private val worker = Executors.newSingleThreadExecutor()

    @Test
    fun startSyncsTheSignedInUsersFavourites() {
        signInAs("7001")
        // Saved on another device: 5004, at the backend; saved here while offline: 5003, not sent yet.
        ask("/love/v2/love", body = """{"data":[{"type":"loves","attributes":{"list_id":"5004"}}]}""")
        worker.submit { dao.deleteAll(); dao.insert(Favourites(listId = "5003", adTitle = "125cc scooter")) }.get()

        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        assertTrue(runScheduledWork(AuthService::class.java))
        assertTrue(runScheduledWork(FavouriteSyncService::class.java))

        assertTrue(idleUntil { lovedListIds() == setOf("5003", "5004") })
        assertTrue(idleUntil {
            worker.submit<Boolean> {
                dao.getAllListIds().toSet() == setOf("5003", "5004") && dao.getUnSyncFavouriteListIds().blockingGet().isEmpty()
            }.get()
        })
    }

    @Test
    fun signedOutStartsNoSync() {
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        assertTrue(runScheduledWork(AuthService::class.java))
        assertFalse(runScheduledWork(FavouriteSyncService::class.java))
    }

    /** The signed-in user's favourites as the backend holds them. */
    private fun lovedListIds(): Set<String> =
        ask("/love/v2/love/listIds").getAsJsonArray("data").map { it.asJsonObject["attributes"].asJsonObject["list_id"].asString }.toSet()
}
