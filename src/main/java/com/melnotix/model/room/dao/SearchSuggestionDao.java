package com.melnotix.model.room.dao;

import com.melnotix.model.listing.search.SearchData;
import com.melnotix.model.listing.search.SearchFilterData;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Recent searches, stored in the RecentSearch table with the newest row having the highest id.
 */
public interface SearchSuggestionDao {
    Single<Long> insert(SearchData searchData);

    Single<Unit> insertAll(List<SearchData> searches);

    Single<List<SearchData>> fetchRecentSearchList();

    /**
     * Ids of stored rows with the same keyword, category, filters and label.
     */
    List<Integer> findDuplicateSearch(String suggestKeyword, Integer categoryId,
            ArrayList<SearchFilterData> filterParams, String label);

    void deleteSelectedIds(List<Integer> ids);

    /**
     * Keeps only the five newest rows.
     */
    void keepLatestFiveSearch();

    Single<Integer> delete(SearchData searchData);

    Single<Unit> deleteAll();
}
