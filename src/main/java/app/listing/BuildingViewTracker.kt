/*
 * Takes one building detail response and copies its property type, building, region and subregion
 * values with their IDs into user attributes, then logs a smaller event holding only the name and
 * ID.
 */
package app.listing

import ads.tracking.Analytics
import ads.tracking.BrazeHelper
import android.content.Context
import com.melnotix.model.building.ApartmentDetailResponse

/**
 * Records building page views as user attributes and an analytics event.
 */
class BuildingViewTracker(private val context: Context) {

    /**
     * Every missing value, including a null attributes block, is sent as an empty string rather
     * than skipped, so all eight attributes are set on each call.
     */
    fun trackBuildingViewed(data: ApartmentDetailResponse) {
        Analytics.setUserAttribute(BrazeHelper(context).currentUser2, "BD Property type viewed", data.attributes?.propertyType ?: "")
        Analytics.setUserAttribute(BrazeHelper(context).currentUser2, "BD Property type ID viewed", data.attributes?.propertyTypeId ?: "")
        Analytics.setUserAttribute(BrazeHelper(context).currentUser2, "BD Building name viewed", data.attributes?.buildingName ?: "")
        Analytics.setUserAttribute(BrazeHelper(context).currentUser2, "BD Building ID viewed", data.attributes?.propId ?: "")
        Analytics.setUserAttribute(BrazeHelper(context).currentUser2, "BD Building region viewed", data.attributes?.regionName ?: "")
        Analytics.setUserAttribute(BrazeHelper(context).currentUser2, "BD Building region ID viewed", data.attributes?.regionId ?: "")
        Analytics.setUserAttribute(BrazeHelper(context).currentUser2, "BD Building subregion viewed", data.attributes?.subRegion ?: "")
        Analytics.setUserAttribute(BrazeHelper(context).currentUser2, "BD Building subregion ID viewed", data.attributes?.subRegionId ?: "")

        // The event carries only the building name and ID; the type and region values go to user
        // attributes alone.
        val eventMap = mutableMapOf<String, Any>()
        eventMap["Building name viewed"] = data.attributes?.buildingName ?: ""
        eventMap["Building ID viewed"] = data.attributes?.propId ?: ""
        Analytics.trackEvent(context, "Building viewed", eventMap)
    }
}
