/*
 * Checks the favourites DAO's sync bookkeeping in the app's Room database. Two favourites are
 * saved unsynced. One of them gets a love id and drops out of the unsynced list. Once marked
 * deleted, it is purged. Every DAO call runs inside one worker task, so the steps keep their
 * order. The task returns a triple of id lists, which are asserted after get() waits for it.
 */
package com.melnotix.model.room

import com.melnotix.model.favourite.Favourites
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class FavouritesDaoTest {

    @Test
    fun savedFavouriteSyncsAndARemovedSyncedOneIsPurged() {
        val dao = MudahDatabase.getInstance(RuntimeEnvironment.getApplication()).favouritesDao()
        // Room refuses blocking queries on the main thread, so the DAO runs on a worker.
        val (unsyncedAfterSave, unsyncedAfterSync, left) = Executors.newSingleThreadExecutor().submit<Triple<List<String>, List<String>, List<String>>> {
            // Empties the table first, so the asserted lists hold only this test's two rows.
            dao.deleteAll()
            dao.insert(Favourites(listId = "100", adTitle = "Car"))
            dao.insert(Favourites(listId = "200", adTitle = "Bike"))
            // Sorted, because the query's row order is not under test here. After the sync step
            // only one id can remain, so that read needs no sort.
            val beforeSync = dao.getUnSyncFavouriteListIds().blockingGet().sorted()
            // Giving 100 a love id is what counts as synced here, so the next query returns only
            // 200.
            dao.updateFavouriteLoveId("love-100", "100")
            val afterSync = dao.getUnSyncFavouriteListIds().blockingGet()
            dao.markedFavouriteAdsDeleted("100", "deleted")
            // 100 was synced and then marked deleted. The purge must still remove it, leaving only
            // 200 in the table.
            dao.removeUnSyncDeletedFavouriteAds()
            Triple(beforeSync, afterSync, dao.getAllListIds())
        }.get()

        assertEquals(listOf("100", "200"), unsyncedAfterSave)
        assertEquals(listOf("200"), unsyncedAfterSync)
        assertEquals(listOf("200"), left)
    }
}
