/*
 * Click events from a list of published ads, each carrying the item position and the ad.
 */
package app.ads.state

import com.melnotix.model.dashboard.MyPublishedAdData

sealed class ManageAdEvent {
    data class OnItemClick(val position: Int, val userAd: MyPublishedAdData): ManageAdEvent()
    data class OnClickManageAd(val position: Int, val userAd: MyPublishedAdData): ManageAdEvent()
}
