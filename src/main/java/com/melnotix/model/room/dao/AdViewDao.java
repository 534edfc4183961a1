/*
 * Declares storage operations for ad records keyed by ad id: deletes, LiveData reads that follow
 * changes, and RxJava Single results for a one-shot insert, read and seller-info update.
 */
package com.melnotix.model.room.dao;

import androidx.lifecycle.LiveData;

import com.melnotix.model.adview.AdParams;
import com.melnotix.model.adview.AdSellerInfo;

import io.reactivex.rxjava3.core.Single;

public interface AdViewDao extends BaseDao<AdParams> {
    void deleteAll();

    void deleteByAdId(String adId);

    LiveData<AdParams> getAdParams(String adId);

    LiveData<AdSellerInfo> getAdSellerInfo(String adId);

    Single<Long> insertAdParams(AdParams AdParams);

    Single<AdParams> getAdView(String adId);

    Single<Integer> updateSellerInfo(AdSellerInfo sellerInfo, String adId);
}
