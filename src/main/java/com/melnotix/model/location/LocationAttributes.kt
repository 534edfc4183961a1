/*
 * Pairs the region and subarea option lists with the user's current selection, held as mutable
 * nullable ids, names and an area key. updateSelectedData carries a selection over from an earlier
 * instance.
 */
package com.melnotix.model.location

class LocationAttributes(
    val region: Region,
    val subarea: Subarea,
    var selectedRegionId: Int?,
    var selectedSubregionId: String?,
    var selectedRegionName: String?,
    var selectedSubRegionName: String?,
    var selectedAreaId: Int?,
    var selectedAreaName: String?,
    var selectedAreaKey: String?,
    var modelVersion: String?
) {

    /**
     * Copies only the seven selected fields. Region, subarea and modelVersion stay as they are,
     * and nulls in previousData clear this instance's picks.
     */
    fun updateSelectedData(previousData: LocationAttributes) {
        selectedRegionId = previousData.selectedRegionId
        selectedSubregionId = previousData.selectedSubregionId
        selectedRegionName = previousData.selectedRegionName
        selectedSubRegionName = previousData.selectedSubRegionName
        selectedAreaId = previousData.selectedAreaId
        selectedAreaName = previousData.selectedAreaName
        selectedAreaKey = previousData.selectedAreaKey
    }
}
