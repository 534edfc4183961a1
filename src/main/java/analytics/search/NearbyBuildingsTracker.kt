/*
 * Sends one analytics event when a user taps a nearby building on the ad listing page. It fills a
 * Bundle with fixed property category labels, the cleaned building name and the selected ad type,
 * and logs it under the ADLIST_SECTION category.
 */
package analytics.search

import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.analytics.CategoryNormalizer
import app.analytics.EventCategory
import app.analytics.EventLabel
import app.analytics.PageName2

class NearbyBuildingsTracker {
    /**
     * A new AnalyticsTracker is created for every event; no tracker is kept between calls.
     */
    private fun sendEvent(bundle: Bundle) {
        AnalyticsTracker().logEnumEvent(EventCategory.ADLIST_SECTION, bundle)
    }

    fun trackNearbyBuildingsClick(buildingName: String?, searchParams: Map<String, Any?>) {
        val bundle = Bundle()
        bundle.putString("interaction_type", EventLabel.SELECT_NEARBY_BUILDINGS.value)
        bundle.putString(
            "action_step",
            "click | ${CategoryNormalizer.instance.cleanDescription(buildingName ?: "")}"
        )
        bundle.putString("main_category", "2000 | properties")
        bundle.putString("item_category_", "2020 | apartment_condominiums")
        // If "type" is absent or null, toString gives the literal text "null" rather than leaving
        // the field out.
        bundle.putString("item_category2_", searchParams["type"].toString())
        bundle.putString("page_type", PageName2.AD_LIST.value)
        bundle.putString("description", "Listing page - clicks on nearby buildings")
        sendEvent(bundle)
    }
}
