package com.melnotix.model.room.dao;

import androidx.lifecycle.LiveData;

import com.melnotix.model.adview.AdParams;
import com.melnotix.model.adview.AdSellerInfo;

import io.reactivex.rxjava3.core.x_2;

/**
 * Ad data is looked up by adId; the BaseDao writes also apply to AdParams.
 */
public interface AdViewDao extends BaseDao<AdParams> {
    void deleteAll();

    LiveData<AdParams> getAdParams(String adId);

    LiveData<AdSellerInfo> getAdSellerInfo(String adId);

    x_2<Long> insertAdParams(AdParams AdParams);

    x_2<AdParams> getAdView(String adId);

    x_2<Integer> updateSellerInfo(AdSellerInfo sellerInfo, String adId);
}
