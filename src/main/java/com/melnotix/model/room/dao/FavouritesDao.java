package com.melnotix.model.room.dao;

import androidx.lifecycle.LiveData;

import com.melnotix.model.favourite.Favourites;

import g4.r_2;

import io.reactivex.rxjava3.core.x_2;

import java.util.List;

/**
 * Favourites are addressed both by listId and by loveId, so some calls take either one and some
 * take both.
 */
public interface FavouritesDao extends BaseDao<Favourites> {
    void deleteAll();

    r_2.c_2<Integer, Favourites> getAllFavouriteList();

    List<Long> insertFavouriteList(List<Favourites> favouriteList);

    void deleteFavouriteBasedOnListId(String listId);

    void deleteFavouriteBasedOnLoveId(String loveId);

    List<String> getAllListIds();

    void deleteFavouriteSoldAd(List<String> sold);

    x_2<List<String>> getLoveIds(List<String> listIds);

    x_2<List<String>> getUnSyncFavouriteListIds();

    void removeUnSyncDeletedFavouriteAds();

    void updateFavouriteLoveId(String listId, String loveId);

    LiveData<Integer> getFavouriteCount();

    void markedFavouriteAdsDeleted(String listId, String loveId);
}
