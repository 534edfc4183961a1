/*
 * Stateless helpers that turn ad, area, category, sort and location input into short label
 * strings. Each has a fixed fallback, such as "none", "latest" or "0 | all_categories", for
 * missing input.
 */
package app.analytics

import com.melnotix.model.category.Category
import com.melnotix.model.location.Area
import org.json.JSONObject

object TrackingParams {
    val instance: TrackingParams get() = this

    /**
     * Joins without spaces, so ["a", "b"] gives "a|b" and an empty list gives "". As a member
     * extension it can be called only inside this object or with it in scope.
     */
    fun List<String>.joinPipe(): String {
        return joinToString("|")
    }

    /** The error fields of a failed submission, as one piped description. */
    fun buildDescription(fields: List<String>): String = fields.joinPipe()

    fun getAdCategory(selectedAdItem: JSONObject?): String {
        // Returns "none" when the item is null, has no "ad" object, or that object lacks
        // "category".
        return selectedAdItem?.optJSONObject("ad")?.optString("category", "none") ?: "none"
    }

    fun buildAreaKey(regionId: String?, subregionId: String?): String {
        val normalizer = CategoryNormalizer
        var value = "l_${normalizer.cleanTitle(regionId ?: "")}"
        // A non-blank subregion replaces the region key entirely, so the result carries the "a_"
        // form or the "l_" form, never both.
        if (!(subregionId ?: "").isBlank()) {
            value = "a_${normalizer.cleanTitle(subregionId ?: "")}"
        }
        return value
    }

    // Re-joins a comma separated list with ", "; an empty input gives an empty string
    private fun formatCsvList(csv: String): String {
        var parts = emptyArray<String>()
        val hasValue = csv.isNotEmpty()
        if (hasValue) {
            // Parts are not trimmed, so "1, 2" becomes "1,  2". A single id with no comma comes
            // back unchanged.
            parts = csv.split(",").toTypedArray()
        }
        return parts.joinToString()
    }

    fun getCategoryLabel(category: Category?): String {
        var label = "0 | all_categories"
        if (category != null) {
            val normalizer = CategoryNormalizer
            val merged = normalizer.mergeCategories(category.id, category.name, "0 | all_categories")
            if (merged != null) {
                label = merged
            }
        }
        return label
    }

    fun mapSortOrder(fromSortBy: String): String {
        var sort = "latest"
        // Lowercased first, so "PRICE_DESC" maps to "high_to_low". "newest" and any unmatched key
        // both give "latest".
        val key = fromSortBy.lowercase()
        when (key) {
            "price_desc" -> sort = "high_to_low"
            "price_asc" -> sort = "low_to_high"
            "newest" -> sort = "latest"
        }
        return sort
    }

    fun getLocationLabel(selectedLocation: JSONObject): String {
        // A missing subregion key gives "none" here, and the branches below may still replace it.
        var label = formatCsvList(selectedLocation.optString("selectedSubregionId", "none"))
        if (selectedLocation.optString("selectedAreaKey") == Area.areaList[1].key) {
            label = "neighbouring"
        } else {
            val subregionId = selectedLocation.optString("selectedSubregionId")
            val regionId = selectedLocation.optString("selectedRegionId", "")
            // optString without a fallback yields "" for a missing key, so a region with no
            // subregion gets the ALL value. If both keys are missing, the label stays "none".
            if (subregionId.isEmpty() && regionId.isNotEmpty()) {
                label = EventLabel.ALL.value
            }
        }
        return label
    }
}
