package ad.template

import app.common.AppsFlyerTracker
import android.content.Context
import app.config.AdConfig
import com.melnotix.core.utils.ValueConverter
import com.melnotix.insertad.components.SolraNorStore

/**
 * AdCategoryTracker.kt
 * Handles category-related tracking logic
 */
class AdCategoryTracker {

    companion object {

        /**
         * Track category events with AppsFlyer
         *
         * @param context The context
         */
        fun trackCategoryEvents(context: Context) {
            // With tracking switched off in config, nothing is read and no event is sent.
            if (!AdConfig.adTrackingEnabled) return

            val helper = SolraNorStore.helper
            val ads = helper.adsData.ads
            // With no ad fields there is nothing to report, so no event is logged.
            if (ads.isEmpty()) return

            // Get the category ID
            val categoryId: String = (if (ads.containsKey("category")) {
                ValueConverter.toStringValue(ads["category"])
            } else {
                null
            }) ?: ""

            // Get category name from extraData
            var categoryName = ""
            if (helper.extraData.containsKey("category")) {
                // This cast expects a String; a null or non-String value throws. "region" below is
                // converted instead and falls back to "".
                categoryName = helper.extraData["category"] as String // NOSONAR - Java interop
            }

            // Get parent category name from extraData
            var parentCategoryName = ""
            if (helper.extraData.containsKey("parent_category")) {
                parentCategoryName = helper.extraData["parent_category"] as String // NOSONAR - Java interop
            }

            // Get region name from extraData
            var regionName = ""
            if (helper.extraData.containsKey("region")) {
                ValueConverter.toStringValue(helper.extraData["region"])?.let {
                    regionName = it
                }
            }

            // Build the AppsFlyer event for the category ID
            val categoryEvent = AppsFlyerTracker.categoryEvent(categoryId)

            // Create event map with all data
            val eventMap = HashMap<String, Any>()
            // Content type and destination are always present in the map, possibly as "".
            eventMap["af_content_type"] = categoryName
            eventMap["af_destination_a"] = regionName

            // Add parent category if available
            if (parentCategoryName.isNotEmpty()) {
                AppsFlyerTracker.addParentCategory(parentCategoryName, eventMap)
            }

            // Track the event with AppsFlyer
            AppsFlyerTracker.logEvent(context, categoryEvent, eventMap)
        }
    }
}
