/*
 * Fills the selected region, subarea and area fields of a LocationAttributes from the shared
 * SearchQuery.searchParams and returns the same mutated object. Blank names first get the
 * localized all-region and all-municipality labels. If the region filter key is present, its id
 * picks the region, the comma-separated subarea ids are resolved to names, and a nearby key
 * decides which Area entry is applied.
 */
package app.search.filter

import android.content.Context
import com.melnotix.model.listing.SearchQuery
import com.melnotix.model.location.Area
import com.melnotix.model.location.LocationAttributes
import com.melnotix.my.R

class LocationFilterHelper {

    companion object {

        fun applySearchLocation(context: Context, locationData: LocationAttributes): LocationAttributes {
            val regionKey = locationData.region.filter.key
            val subareaKey = locationData.subarea.filter.key

            if (locationData.selectedSubRegionName.isNullOrBlank()) {
                locationData.selectedSubRegionName = context.getString(R.string.ads_search_municipality_all)
            }
            if (locationData.selectedRegionName.isNullOrBlank()) {
                locationData.selectedRegionName = context.getString(R.string.ads_search_region_all)
            }
            if (SearchQuery.searchParams.containsKey(regionKey)) {
                val id = SearchQuery.searchParams[regionKey]
                val region = locationData.region.values.firstOrNull { it.id.toString() == id }
                    ?: return locationData
                locationData.selectedRegionId = region.id
                locationData.selectedRegionName = region.name

                if (SearchQuery.searchParams.containsKey(subareaKey) &&
                    SearchQuery.searchParams[subareaKey].toString().isNotBlank()
                ) {
                    val validId = SearchQuery.searchParams[subareaKey].toString()
                    val multiValidId = validId.split(",")
                    // Subareas are grouped by parent region, so only the group for the chosen
                    // region is searched; without such a group the earlier subarea selection is
                    // left unchanged.
                    val subarea = locationData.subarea.values.firstOrNull { it.parentId == region.id }
                    if (subarea != null) {
                        val multiName = mutableListOf<String?>()
                        val multiId = mutableListOf<String>()
                        // Unknown ids are dropped: for 3,99 where only 3 exists in the group, both
                        // the id and name strings hold just entry 3.
                        multiValidId.forEach { valid ->
                            val validSub = subarea.values.firstOrNull { col -> col.id.toString() == valid }
                            if (validSub != null) {
                                multiName.add(validSub.name)
                                multiId.add(validSub.id.toString())
                            }
                        }
                        locationData.selectedSubRegionName = multiName.joinToString(",")
                        locationData.selectedSubregionId = multiId.joinToString(",")
                    }
                } else {
                    locationData.selectedSubregionId = null
                    locationData.selectedSubRegionName = context.getString(R.string.ads_search_municipality_all)
                }

                // Area.areaList needs at least two entries; without nearby, the first entry's name
                // is prefixed with the region name.
                if (SearchQuery.searchParams.containsKey("nearby")) {
                    locationData.selectedAreaKey = Area.areaList[1].key
                    locationData.selectedAreaId = Area.areaList[1].id
                    locationData.selectedAreaName = Area.areaList[1].name
                } else {
                    locationData.selectedAreaKey = Area.areaList[0].key
                    locationData.selectedAreaId = Area.areaList[0].id
                    locationData.selectedAreaName = "${region.name} ${Area.areaList[0].name}"
                }
            }
            return locationData
        }

    }
}
