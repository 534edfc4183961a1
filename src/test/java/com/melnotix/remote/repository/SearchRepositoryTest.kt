/*
 * Checks that when storing a recent search fails, the repository's Single fails with the store's
 * own error and the history is not trimmed to the latest five. FailingDao fails both insert paths
 * and records whether keepLatestFiveSearch ran, while its reads and deletes succeed with empty or
 * zero results. The Retrofit API is built against localhost with Gson and RxJava3 adapters only so
 * the repository can be constructed. The test blocks on the stored-search Single and captures its
 * exception rather than letting it end the test.
 */
package com.melnotix.remote.repository

import api.KeywordSuggestionApi
import com.melnotix.model.listing.search.SearchData
import com.melnotix.model.room.dao.SearchSuggestionDao
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class SearchRepositoryTest {

    /** Records the calls the repository makes; every search it stores fails. */
    private class FailingDao : SearchSuggestionDao {
        /**
         * Set only by keepLatestFiveSearch; the test reads it to show that trimming did not run
         * after the failed insert.
         */
        var trimmed = false
        /**
         * Both insert paths fail with the same message, so the assertion matches the error by its
         * text whichever insert the repository uses.
         */
        override fun insert(searchData: SearchData): Single<Long> = Single.error(IllegalStateException("disk full"))
        override fun insertAll(searches: List<SearchData>): Single<Unit> = Single.error(IllegalStateException("disk full"))
        override fun fetchRecentSearchList(): Single<List<SearchData>> = Single.just(emptyList())
        override fun findDuplicateSearch(suggestKeyword: String?, categoryId: Int?, filterParams: ArrayList<com.melnotix.model.listing.search.SearchFilterData>?, label: String?): List<Int> = emptyList()
        override fun deleteSelectedIds(ids: List<Int>) {}
        override fun keepLatestFiveSearch() { trimmed = true }
        override fun delete(searchData: SearchData): Single<Int> = Single.just(0)
        override fun deleteAll(): Single<Unit> = Single.just(Unit)
    }

    // Never called here: the keyword search is not part of storing a recent search.
    private val api = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(KeywordSuggestionApi::class.java)

    @Test
    fun failedStoreIsReportedAndDoesNotTrimHistory() {
        val dao = FailingDao()
        // blockingGet rethrows a RuntimeException such as this IllegalStateException as it is;
        // runCatching turns it into a value, and exceptionOrNull gives null if the store had
        // succeeded, which fails the message assertion.
        val error = runCatching {
            SearchRepository(api, dao).addRecentSearchData(SearchData(suggestKeyword = "car")).blockingGet()
        }.exceptionOrNull()

        assertEquals("disk full", error?.message)
        assertFalse(dao.trimmed)
    }
}
