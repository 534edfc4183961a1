/*
 * Declares storage for favourite entries, which carry a list id and a love id. It offers paged
 * reads, bulk insert, deletes by either id, queries for entries not yet synced and a LiveData
 * count of favourites.
 */
package com.melnotix.model.room.dao;

import androidx.lifecycle.LiveData;

import com.melnotix.model.favourite.Favourites;

import androidx.paging.DataSource;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface FavouritesDao extends BaseDao<Favourites> {
    void deleteAll();

    /**
     * Returns a paging factory keyed by Integer, so favourites load page by page rather than as
     * one list.
     */
    DataSource.Factory<Integer, Favourites> getAllFavouriteList();

    List<Long> insertFavouriteList(List<Favourites> favouriteList);

    void deleteFavouriteBasedOnListId(String listId);

    void deleteFavouriteBasedOnLoveId(String loveId);

    List<String> getAllListIds();

    void deleteFavouriteSoldAd(List<String> sold);

    /**
     * Delivers the love ids for the given list ids once, through a Single.
     */
    Single<List<String>> getLoveIds(List<String> listIds);

    Single<List<String>> getUnSyncFavouriteListIds();

    void removeUnSyncDeletedFavouriteAds();

    void updateFavouriteLoveId(String listId, String loveId);

    LiveData<Integer> getFavouriteCount();

    void markedFavouriteAdsDeleted(String listId, String loveId);
}
