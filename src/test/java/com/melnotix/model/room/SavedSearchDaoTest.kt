/*
 * Checks renaming and deleting a saved search by id. Two searches are stored, and the first is
 * renamed through update and read back. It is then deleted, so a lookup by its id must find
 * nothing and only the other must remain. The DAO calls run on worker threads: one task for the
 * changes, another for the final read.
 */
package com.melnotix.model.room

import com.melnotix.model.savedsearch.SavedSearch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class SavedSearchDaoTest {

    @Test
    fun savedSearchIsRenamedThenDeletedById() {
        val dao = MudahDatabase.getInstance(RuntimeEnvironment.getApplication()).saveSearchDao()
        // Room refuses blocking queries on the main thread, so the DAO runs on a worker.
        val (renamed, deleted) = Executors.newSingleThreadExecutor().submit<Pair<String?, SavedSearch?>> {
            dao.deleteAll()
            // Ids 11 and 12 are the keys that the lookups and the delete below use.
            val search = SavedSearch("Cars", "kl", "app", "q=car", "daily", "new").apply { savedSearchId = "11" }
            dao.insert(search)
            dao.insert(SavedSearch("Bikes", "kl", "app", "q=bike", "daily", "new").apply { savedSearchId = "12" })
            // Renames through update with a copy of the stored search. The name read back by id on
            // the next line is the one asserted.
            dao.update(search.copy(name = "My cars"))
            val name = dao.selectSaveSearchById("11")?.name
            dao.deleteBySaveSearchId("11")
            Pair(name, dao.selectSaveSearchById("11"))
        }.get()

        assertEquals("My cars", renamed)
        assertNull(deleted)
        // A second worker task reads the table after the delete. orEmpty turns a null result into
        // an empty list, so the assertion still runs.
        val left = Executors.newSingleThreadExecutor().submit<List<String>> {
            dao.selectAllListData().orEmpty().map { it.savedSearchId }
        }.get()
        assertEquals(listOf("12"), left)
    }
}
