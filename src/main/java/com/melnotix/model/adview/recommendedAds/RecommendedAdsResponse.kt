/*
 * Wraps a nullable list of RecommendedAds together with its nullable Meta counts.
 */
package com.melnotix.model.adview.recommendedAds

import java.util.ArrayList

data class RecommendedAdsResponse(
    val data: ArrayList<RecommendedAds>?,
    val meta: Meta?
)
