/*
 * Fills one pager slot with ad parameters once they arrive and fires that ad's tracking. invoke
 * ignores its flag, writes the parameters into the activity's shared adListIds entry at position,
 * refreshes the pager adapter unless the slot is still fetching, shows the content, then runs the
 * analytics steps in a fixed order, ending with queueing the listing id on the view model.
 */
package com.melnotix.my.dash.ui.adview

import ads.analytics.AdViewTracker
import ads.analytics.AnalyticsTracker
import com.melnotix.model.adview.AdListId
import com.melnotix.model.adview.AdParams
import ads.AdDetails
import org.json.JSONObject
import app.resources.TrackingScreen
import app.analytics.EventLabel

class AdParamsCallback(
    private val adParams: AdParams?,
    private val activity: AdViewActivity,
    private val position: Int,
    private val adListId: AdListId,
) : (Boolean) -> Unit {

    override fun invoke(adProcessFlag: Boolean) {
        val currentAdListIds = activity.adListIds

        // Only the first non-null result for a slot is applied, so a later call for a filled slot
        // does nothing and tracking is not repeated. position must be a valid index into
        // adListIds.
        if (adParams != null && currentAdListIds[position].adParams == null) {
            currentAdListIds[position].adParams = adParams

            if (!adListId.isFetching) {
                activity.adViewPagerAdapter.submitList(currentAdListIds)
                activity.adViewPagerAdapter.notifyDataSetChanged()
            }

            activity.showAdContent(adParams, position)
            AdViewTracker.trackAdView(activity, adParams)

            // An empty JSON string stops here, after the content is shown and the view tracked,
            // because every later step parses it.
            if (adParams.wholeJSONString.isEmpty()) {
                return
            }

            val adDetails = AdDetails(
                adParams.listId,
                JSONObject(adParams.wholeJSONString),
            )

            if (activity.showAdViewSecondTime && activity.source != TrackingScreen.PUBLIC_PROFILE.value) {
                activity.trackAdAction(EventLabel.SIMILAR_ADS)
            }

            activity.trackAdDetailEventsObj(JSONObject(adParams.wholeJSONString), adParams)

            AnalyticsTracker.trackAdByCategory(activity, adDetails, activity.isFeatureAd, null)

            activity.sendAdDetailsToBraze(adDetails)

            activity.trackSwipeDirection(adParams.adSellerInfo.categoryId)

            activity.adViewViewModel.queueListId(adParams.listId)
        }
    }
}
