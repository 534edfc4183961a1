/*
 * Keeps a short history of recent searches through a Room DAO and fetches keyword suggestions from
 * KeywordSuggestionApi. Saving a search deletes matching stored rows, inserts it, then calls
 * keepLatestFiveSearch, all chained in one Single.
 */
package com.melnotix.remote.repository

import api.KeywordSuggestionApi

import com.melnotix.model.listing.search.SearchData
import com.melnotix.model.listing.search.SearchSuggestionResponse
import com.melnotix.model.room.dao.SearchSuggestionDao

import io.reactivex.rxjava3.core.Single

class SearchRepository(
    private val magpieService: KeywordSuggestionApi,
    private val searchSuggestionDao: SearchSuggestionDao,
) {

    fun addRecentSearchData(searchData: SearchData): Single<Long> {
        // Deduplication runs when the returned Single is subscribed, on the subscriber's
        // scheduler: Room refuses queries on the main thread.
        return Single.fromCallable {
            // Stored rows with the same keyword, category, filter params and label are deleted
            // first. The id is then cleared, so the insert carries no old row id.
            removeDuplicateSearches(searchData)
            searchData.id = null
        }.flatMap { searchSuggestionDao.insert(searchData) }
            .doOnSuccess {
                // Trimming runs only after the insert succeeds; an insert error skips it.
                searchSuggestionDao.keepLatestFiveSearch()
            }
    }

    private fun removeDuplicateSearches(searchData: SearchData) {
        // A search without a suggestKeyword is never deduplicated.
        searchData.suggestKeyword?.let {
            val selectedIds =
                searchSuggestionDao.findDuplicateSearch(
                    it,
                    searchData.categoryId,
                    searchData.filterParams,
                    searchData.label,
                )
            searchSuggestionDao.deleteSelectedIds(selectedIds)
        }
    }

    fun fetchRecentSearches(): Single<List<SearchData>> {
        return searchSuggestionDao.fetchRecentSearchList()
    }

    fun getQuerySearches(continueShowing: String?, searchParams: Map<String?, Any>): Single<SearchSuggestionResponse> {
        return magpieService.searchKeywords(continueShowing, searchParams)
    }

    fun migratePreferenceToDatabase(listOfSearch: MutableList<SearchData>): Single<Unit> {
        return Single.fromCallable {
            // map is used only for its side effect. Stored duplicates of each item are deleted
            // before insertAll, but items within the list are not compared with each other.
            listOfSearch.map { removeDuplicateSearches(it) }
        }.flatMap { searchSuggestionDao.insertAll(listOfSearch) }
            .doOnSuccess {
                searchSuggestionDao.keepLatestFiveSearch()
            }
    }

    fun clearSearchHistory(): Single<Unit> {
        return searchSuggestionDao.deleteAll()
    }

    fun deleteRecentSearch(searchData: SearchData): Single<Int> {
        return searchSuggestionDao.delete(searchData)
    }
}
