/*
 * Declares storage for per-user Meta rows holding a total: a row count, a LiveData read of one
 * user's total, an insert and an update.
 */
package com.melnotix.model.room.dao;

import androidx.lifecycle.LiveData;

import com.melnotix.model.favourite.Meta;

public interface MetaDao {
    void deleteAll();

    int getMetaData();

    LiveData<Integer> getTotalAdsFromMeta(String userId);

    void insertMeta(Meta Meta);

    void updateMeta(int total, String userId);
}
