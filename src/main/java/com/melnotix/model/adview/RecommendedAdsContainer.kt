/*
 * Holds recommended ads for a list id, plus a flag for whether a banner was shown.
 */
package com.melnotix.model.adview

import com.melnotix.model.adview.recommendedAds.RecommendedAds

data class RecommendedAdsContainer(
    var isDFPBannerShown: Boolean,
    var listid: String,
    var recommendedAds: RecommendedAds
) {
    /**
     * The no-arg form sets the flag to false, the list id to empty, and builds RecommendedAds from
     * four nulls.
     */
    constructor() : this(false, "", RecommendedAds(null, null, null, null))
}
