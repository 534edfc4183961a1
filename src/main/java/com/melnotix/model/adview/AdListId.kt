/*
 * Ties one listing id to a fetching flag and to its ad parameters, recommended ads and nearby
 * properties, which start null or empty.
 */
package com.melnotix.model.adview

import com.melnotix.model.adview.recommendedAds.RecommendedAds
import com.melnotix.model.nearbyproperty.ListingNearbyProperty

data class AdListId(var listId: String,
                    var isFetching: Boolean,
                    var adParams: AdParams? = null,
                    var recommendedAdsMutableList: List<RecommendedAds> = ArrayList(),
                    var nearbyBuildingList: List<ListingNearbyProperty> = ArrayList())
