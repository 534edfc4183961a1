/*
 * Builds audience segment paths that all begin with "Find" and sends each one through
 * GalritraTagger.track under the "seg" key. The category paths come straight from the arguments.
 * Brand and model names are looked up in the ad filter states, using the globally selected
 * SearchQuery.searchParams, starting from the value chosen for "type". Location segments come from
 * the current SearchQuery selection.
 */
package analytics.search

import app.galritra.GalritraTagger
import com.lotame.android.CrowdControl
import com.melnotix.model.filter.FilterAttribute
import com.melnotix.model.filter.FilterValue
import com.melnotix.model.listing.SearchQuery

class SearchSegmentTracker {

    private val segmentPrefix = "Find"

    /**
     * For example, ("Cars", "Sedan") gives ["Cars", "Sedan"], and (null, "Sedan") gives ["Sedan"].
     */
    private fun buildSegments(mainCategory: String?, category: String): Array<String> {
        return mainCategory?.let { arrayOf(it, category) } ?: arrayOf(category)
    }



    /**
     * Resolves a two-level filter such as a model under a make. It finds the selected type, then
     * walks that type's parameter names until it reaches the attribute whose key matches. It reads
     * the selected id for that attribute, then the selected id of its parent attribute. Among the
     * values whose parentId equals the parent id, it returns the name of the child whose id
     * matches the selected one. If nothing matches, the loop moves on to the next parameter.
     */
    private fun resolveFilterValueName(key: FilterKey, adStates: Map<String, FilterAttribute>?): String? {
        if (adStates == null) {
            return null
        }
        val type: FilterValue = adStates["type"]?.values?.find {
            it.id == SearchQuery.searchParams["type"]
        } ?: return null
        val parameters = type.parameter ?: return null
        parameters.toList().forEach { temp ->
            val level1State = adStates[temp] ?: return@forEach
            if (key.value != level1State.filter.key) {
                return@forEach
            }
            val co = SearchQuery.searchParams[level1State.filter.key] ?: return@forEach
            val level0State = adStates[level1State.filter.parent.toString()]
            val level0Id = SearchQuery.searchParams[level0State?.filter?.key].toString()
            val filterValue = level1State.values?.find { it.parentId == level0Id } ?: return@forEach
            filterValue.childValues?.find { it.id == co.toString() }?.let { return it.name }
        }
        return null
    }

    /**
     * A single-level lookup: it returns the name of the value whose id equals the id selected for
     * the matching attribute.
     */
    private fun resolveFilterName(key: FilterKey, adStates: Map<String, FilterAttribute>?): String? {
        if (adStates == null) {
            return null
        }
        val type: FilterValue = adStates["type"]?.values?.find {
            it.id == SearchQuery.searchParams["type"]
        } ?: return null
        val parameters = type.parameter ?: return null
        parameters.toList().forEach { temp ->
            val levelState = adStates[temp] ?: return@forEach
            if (key.value != levelState.filter.key) {
                return@forEach
            }
            // If the matching attribute has no values, this exits the whole function with null
            // instead of trying the other parameters.
            val filterValue = levelState.values ?: return null
            // The first attribute whose key matches ends the search, even if none of its values
            // match the selected id.
            return filterValue.find {
                it.id == SearchQuery.searchParams[levelState.filter.key]
            }?.name
        }
        return null
    }

    /**
     * For example, ("Cars", "Sedan") sends ["Find", "Category", "Cars", "Sedan"].
     */
    fun trackCategory(ccHttps: CrowdControl, mainCategory: String?, category: String) {
        val segments = buildSegments(mainCategory, category)
        val result = arrayOf(segmentPrefix, "Category") + segments
        GalritraTagger.track(ccHttps, "seg", result)
    }

    fun trackBrand(ccHttps: CrowdControl, mainCategory: String?, category: String, adStates: Map<String, FilterAttribute>?) {
        val brand = resolveFilterName(FilterKey.CAR_MAKE, adStates)
        // Nothing is sent unless both the brand name and the main category are known.
        if (brand != null && mainCategory != null) {
            val result = arrayOf(segmentPrefix, "Category", mainCategory, category, "Filter/Sort", "Brand", brand)
            GalritraTagger.track(ccHttps, "seg", result)
        }
    }

    fun trackBrandAndModel(ccHttps: CrowdControl, mainCategory: String?, category: String, adStates: Map<String, FilterAttribute>?) {
        // With no resolved brand, no model lookup or event happens.
        val brand = resolveFilterName(FilterKey.CAR_MAKE, adStates) ?: return
        val model = resolveFilterValueName(FilterKey.CAR_MODEL, adStates)
        if (model != null && mainCategory != null) {
            val result = arrayOf(segmentPrefix, "Category", mainCategory, category, "Filter/Sort", "Brand", brand, model)
            GalritraTagger.track(ccHttps, "seg", result)
        }
    }

    fun trackCategoryWithLocation(ccHttps: CrowdControl, mainCategory: String?, category: String) {
        val segments = buildSegments(mainCategory, category)
        // A location segment is added only when both the region and sub-region names are set;
        // otherwise no event is sent.
        val location = SearchQuery.getSelectedLocation()?.run {
            val regionName = selectedRegionName ?: return@run null
            val subRegionName = selectedSubRegionName ?: return@run null
            arrayOf("Location", regionName, subRegionName)
        }
        if (location != null) {
            val result = arrayOf(segmentPrefix, "Category") + segments + location
            GalritraTagger.track(ccHttps, "seg", result)
        }
    }

    /**
     * Sends the given label with only the "Find" prefix added, and no "Category" part.
     */
    fun trackSegments(ccHttps: CrowdControl, label: Array<String>) {
        val result = arrayOf(segmentPrefix) + label
        GalritraTagger.track(ccHttps, "seg", result)
    }
}
