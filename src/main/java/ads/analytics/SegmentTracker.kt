/*
 * Each public method builds one path array and passes it, with the caller's CrowdControl, to
 * GalritraTagger.track. The class keeps no state beyond its constant prefix, so calls are
 * independent and may come in any order. Only trackPriceRange can send nothing, which happens when
 * the price maps to no bucket.
 */
package ads.analytics

import app.galritra.GalritraTagger
import com.lotame.android.CrowdControl

/**
 * Sends Galritra "seg" tags as a path that starts with PREFIX and "Category", then adds more detail
 * segments.
 */
class SegmentTracker {

    private val PREFIX = "Adview"

    /**
     * Strips every non-digit before parsing, so "RM 45,000" becomes "45000", which maps to "RM30
     * 000-69 999". Prices below 5000 fall to the else branch and give null.
     */
    private fun priceRange(rawPrice: String): String? {
        val priceString = rawPrice.replace("[^0-9]".toRegex(), "")
        // No digits at all, or a value above Int.MAX_VALUE, maps to null.
        val price = priceString.toIntOrNull() ?: return null

        return when (price) {
            in 5000..29999 -> "RM5 000-29 999"
            in 30000..69999 -> "RM30 000-69 999"
            in 70000..99999 -> "RM70 000-99 999"
            in 100000..149999 -> "RM100 000-149 999"
            in 150000..199999 -> "RM150 000-199 999"
            in 200000..399999 -> "RM200 000-399 999"
            in 400000..Int.MAX_VALUE -> "RM400 000 and above"
            else -> null
        }
    }

    fun trackCategoryAction(ccHttps: CrowdControl, category: String, action: String) {
        GalritraTagger.track(ccHttps, "seg", arrayOf(PREFIX, "Category", category, action))
    }

    fun trackCategoryBrandAction(ccHttps: CrowdControl, categoryName: String, carMake: String, action: String) {
        GalritraTagger.track(ccHttps, "seg", arrayOf(PREFIX, "Category", categoryName, "Brand", carMake, action))
    }

    fun trackCategory(ccHttps: CrowdControl, category: String) {
        GalritraTagger.track(ccHttps, "seg", arrayOf(PREFIX, "Category", category))
    }

    fun trackCategoryBrand(ccHttps: CrowdControl, category: String, carMake: String) {
        GalritraTagger.track(ccHttps, "seg", arrayOf(PREFIX, "Category", category, "Brand", carMake))
    }

    fun trackCarModel(ccHttps: CrowdControl, categoryName: String, carMake: String, carModel: String) {
        GalritraTagger.track(ccHttps, "seg", arrayOf(PREFIX, "Category", categoryName, "Brand", carMake, carModel))
    }

    fun trackCarType(ccHttps: CrowdControl, categoryName: String, carType: String) {
        GalritraTagger.track(ccHttps, "seg", arrayOf(PREFIX, "Category", categoryName, "Car Type", carType))
    }

    fun trackPriceRange(ccHttps: CrowdControl, categoryName: String, price: String) {
        // A null bucket skips the call, so no tag is sent for prices that are unparsable or below
        // 5000.
        priceRange(price)?.let {
            GalritraTagger.track(ccHttps, "seg", arrayOf(PREFIX, "Category", categoryName, "Price Range", it))
        }

    }


}
