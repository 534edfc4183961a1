/*
 * Supplies a recommended-ads callback that discards the list, for callers that must pass a
 * callback but need no result.
 */
package com.melnotix.my.dash.ui.adview

import com.melnotix.model.adview.recommendedAds.RecommendedAds

object EmptyRecommendedAdsCallback : (ArrayList<RecommendedAds>) -> Unit {

    override fun invoke(recommendedAds: ArrayList<RecommendedAds>) {
        // do nothing
    }
}
