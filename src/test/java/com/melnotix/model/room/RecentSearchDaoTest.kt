/*
 * Checks that recent searches come back newest first and capped at five. Six searches are
 * inserted, each followed by the trim, on a worker thread whose result get() waits for.
 */
package com.melnotix.model.room

import com.melnotix.model.listing.search.SearchData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class RecentSearchDaoTest {

    @Test
    fun recentSearchesAreStoredNewestFirstAndTrimmedToFive() {
        val dao = MudahDatabase.getInstance(RuntimeEnvironment.getApplication()).searchSuggestionDao()
        // Room refuses blocking queries on the main thread, so the DAO runs on a worker.
        val labels = Executors.newSingleThreadExecutor().submit<List<String?>> {
            for (i in 1..6) {
                dao.insert(SearchData(suggestKeyword = "car $i", label = "label $i")).blockingGet()
                // Trimming after every insert keeps at most five rows. The sixth insert therefore
                // pushes out label 1, the oldest.
                dao.keepLatestFiveSearch()
            }
            dao.fetchRecentSearchList().blockingGet().map { it.label }
        }.get()

        assertEquals(listOf("label 6", "label 5", "label 4", "label 3", "label 2"), labels)
    }
}
