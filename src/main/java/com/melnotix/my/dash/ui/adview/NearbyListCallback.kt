/*
 * Stores the nearby-property list on the ad slot at position in the activity's shared adListIds
 * and resubmits that list to the pager adapter.
 */
package com.melnotix.my.dash.ui.adview

import com.melnotix.model.nearbyproperty.ListingNearbyProperty

class NearbyListCallback(
    private val activity: AdViewActivity,
    private val position: Int,
) : (List<ListingNearbyProperty>) -> Unit {

    override fun invoke(nearbyBuildingList: List<ListingNearbyProperty>) {
        activity.adListIds[position].nearbyBuildingList = nearbyBuildingList
        activity.adViewPagerAdapter.submitList(activity.adListIds)
    }
}
