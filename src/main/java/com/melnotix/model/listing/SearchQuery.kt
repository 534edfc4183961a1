/*
 * Holds one app-wide search query as shared mutable state in the companion object: a map of query
 * parameters, the chosen category and the chosen location. Filter, category and location setters
 * each write their own keys into searchParams. setLocationParams is run again after the full
 * clears in addCategory and resetFilterParams, so location keys survive those clears.
 * convertUrlToParams merges an incoming URI on top, first stripping the category or sub-location
 * keys the URI replaces. convertMapToUriString then turns the map into a query string, so every
 * caller reads and changes the same query.
 */
package com.melnotix.model.listing

import android.content.Context
import android.net.Uri

import app.resources.TrackingScreen

import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.category.Category
import com.melnotix.model.filter.FilterAttribute
import com.melnotix.model.filter.FilterSelectedValue
import com.melnotix.model.location.Area
import com.melnotix.model.location.AreaValues
import com.melnotix.model.location.LocationAttributes

class SearchQuery {

    companion object {
        /**
         * mutableMapOf keeps insertion order, so the built query string lists keys in the order
         * they were first added; reassigning a key keeps its place. Values are mostly ids, but
         * "nearby" holds Boolean true.
         */
        val searchParams = mutableMapOf<String, Any?>()
        /**
         * Only addFilter writes display names here, and the clearing methods below leave this map
         * untouched.
         */
        val searchParamsName = mutableMapOf<String, Any?>()
        var selectedCategory: Category? = null
        private var selectedLocation: LocationAttributes? = null
        /**
         * Key under which the category id is stored and looked for in incoming URIs.
         */
        var defaultCategoryFilterKey: String = "category"
        var defaultSelectedCategory: Category?= null

        /**
         * Removes by each attribute's own filter.key, not by the map key, so every filter the full
         * set knows about is dropped, selected or not.
         */
        private fun removeFilter(filterFullParams: MutableMap<String, FilterAttribute>) {
            for ((_, value) in filterFullParams.entries) {
                val key = value.filter.key
                searchParams.remove(key)
            }
        }

        fun addFilter(
            filterParams: MutableMap<String, FilterSelectedValue>,
            filterFullParams: MutableMap<String, FilterAttribute>
        ) {
            // Clearing first makes this a replace: a filter deselected since the last call is
            // absent from filterParams and so stays removed.
            removeFilter(filterFullParams)
            // Add the filter
            for ((_, value) in filterParams.entries) {
                val id = value.id
                // A selected value with a null id is skipped, leaving its key removed and its old
                // name in searchParamsName.
                if (id != null) {
                    searchParams[value.key] = id
                    searchParamsName[value.key] = value.name
                }
            }
        }

        /**
         * Unlike addFilter, nothing is removed first and no names are recorded, so keys are only
         * added or overwritten.
         */
        fun addPropertyLandingFilter(
            filterParams: MutableMap<String, FilterSelectedValue>
        ) {
            // Add the filter
            for ((_, value) in filterParams.entries) {
                val id = value.id
                if (id != null) {
                    searchParams[value.key] = id
                }
            }
        }

        /**
         * Sets a fallback without overriding a choice already made; blank keys or ids are ignored,
         * and a key present with a null value also counts as unset.
         */
        fun addFilterWithDefault(key: String, id: String) {
            if (!key.isBlank() && !id.isBlank()) {
                if (searchParams[key] == null) {
                    searchParams[key] = id
                }
            }
        }

        /**
         * Order matters: setLocationParams reads the stored location, so it must be stored first.
         */
        fun addLocation(locationData: LocationAttributes) {
            setSelectedLocation(locationData)
            setLocationParams()
        }

        /**
         * Does nothing when no location is stored. Otherwise rebuilds the location keys: for
         * region id 5, no subregion and area id 2 it leaves region key "5", no subarea key and
         * nearby=true.
         */
        fun setLocationParams() {
            getSelectedLocation()?.apply {
                // remove nearby if present
                if (searchParams.containsKey("nearby")) {
                    searchParams.remove("nearby")
                }
                // set region id in params first
                // if selected region id not null then add it into params
                if (selectedRegionId != null) {
                    searchParams[region.filter.key] = "$selectedRegionId"
                } else {
                    searchParams.remove(region.filter.key)
                }
                // remove subregion key if present
                if (searchParams.containsKey(subarea.filter.key)) {
                    // remove it
                    searchParams.remove(subarea.filter.key)
                }
                // set subregion id in params after
                // if selected subregion not null
                if (selectedSubregionId != null) {
                    searchParams[subarea.filter.key] = "$selectedSubregionId"
                }
                // checking nearby in selected location
                if (selectedAreaId != null) {
                    searchParams["nearby"] = true
                }
            }
        }

        fun setSelectedLocation(attributes: LocationAttributes?) {
            selectedLocation = attributes
        }

        fun getSelectedLocation(): LocationAttributes? {
            return selectedLocation
        }

        /**
         * Switching to a different category wipes every parameter, filters included, then restores
         * only location; re-adding the same category keeps existing filters.
         */
        fun addCategory(category: Category) {
            if (defaultCategoryFilterKey != null) {
                if (category.id != null) {
                    if (searchParams.containsKey(defaultCategoryFilterKey) && selectedCategory != category) {
                        // a different category was already set, so clear search params
                        searchParams.clear()
                        // add back the location again after reset all the category filter
                        setLocationParams()
                    }
                    searchParams[defaultCategoryFilterKey] = category.id
                } else {
                    // A category without an id drops only the category key; other filters are
                    // kept.
                    searchParams.remove(defaultCategoryFilterKey)
                }
                // add it into the selected category
                selectedCategory = category
                // Sub-keys are written after the id, and entries with a blank key or value are
                // skipped.
                selectedCategory?.subKey?.forEach {
                    if (it.key.isNullOrBlank() || it.value.isNullOrBlank()) {
                        return@forEach
                    }
                    searchParams[it.key] = it.value
                }
            }
        }

        /**
         * Leaves no category id and no location keys, only the default category's sub-keys.
         */
        fun clearSearchParam() {
            searchParams.clear()
            selectedCategory = null
            defaultSelectedCategory?.subKey?.forEach {
                if (it.key.isNullOrBlank() || it.value.isNullOrBlank()) {
                    return@forEach
                }
                searchParams[it.key] = it.value
            }
        }

        /**
         * Drops all filters but keeps the current category, or the default one when none is
         * selected, and then adds location back last.
         */
        fun resetFilterParams() {
            searchParams.clear()
            val currentCategory = selectedCategory ?: defaultSelectedCategory
            // add it into default
            currentCategory?.id?.let {
                searchParams[defaultCategoryFilterKey] = it
            }
            // add subkey into default
            currentCategory?.subKey?.forEach {
                if (it.key.isNullOrBlank() || it.value.isNullOrBlank()) {
                    return@forEach
                }
                searchParams[it.key] = it.value
            }
            // add location filter into
            setLocationParams()
        }

        /**
         * Example: {category=3, nearby=true} becomes "category=3&nearby=true"; an empty map gives
         * "". Values are not URL-encoded, and a null value is written as "null".
         */
        fun convertMapToUriString(): String {
            var stringQuery = ""
            // Join params as key=value pairs separated by "&"
            searchParams.entries.forEachIndexed { index, paramEntry ->
                stringQuery += "${paramEntry.key}=${paramEntry.value}"
                if (index != searchParams.size - 1) {
                    stringQuery += "&"
                }
            }
            return stringQuery
        }

        /**
         * Returns the value's string form, which is "null" if the key is mapped to null.
         */
        fun getType(): String? {
            return if (searchParams.containsKey("type")) {
                "${searchParams["type"]}"
            } else null
        }

        /**
         * Does nothing for a null URI. Otherwise it clears or sets the category, then adjusts
         * location keys, and finally copies the URI's own parameters in.
         */
        fun convertUrlToParams(
            uri: Uri?,
            source: String,
            defaultSubRegionName: String,
            category: Category?
        ) {
            uri?.let {
                // check category
                if (it.queryParameterNames.isNotEmpty() && it.queryParameterNames.contains(
                        defaultCategoryFilterKey
                    )
                ) {
                    // remove selected category
                    selectedCategory?.subKey?.forEach { key ->
                        searchParams.remove(key.key)
                    }
                    // remove saved category
                    defaultSelectedCategory?.subKey?.forEach { key ->
                        searchParams.remove(key.key)
                    }
                    // reset default category filter
                    searchParams.remove(defaultCategoryFilterKey)
                    // clear selected category
                    selectedCategory = null
                } else if (it.queryParameterNames.isNotEmpty() && !it.queryParameterNames.contains(
                        defaultCategoryFilterKey
                    ) && TrackingScreen.HOMEPAGE.value.equals(source, true)
                ) {
                    // add default category into search param
                    category?.apply {
                        // Only from the homepage source and only when the URI has parameters but
                        // no category does the passed category become the selected one.
                        selectedCategory = category
                        id?.let { selectedCategoryId ->
                            if (!selectedCategoryId.isNullOrBlank()) {
                                searchParams[defaultCategoryFilterKey!!] = id
                            }
                        }
                        // add sub-keys
                        subKey?.forEach { key ->
                            if (key.value.isNullOrBlank()) {
                                // Unlike the other sub-key loops, only a blank value is skipped
                                // here, not a blank key.
                                return@forEach
                            }
                            searchParams[key.key] = key.value
                        }
                    }
                }
                // if the url contains the region filter, reset subregion and area
                if (it.queryParameterNames.isNotEmpty() && it.queryParameterNames.contains(
                        getSelectedLocation()?.region?.filter?.key
                    )
                ) {
                    // When the URI sets a region, the sub-location choices no longer match it, so
                    // subregion and nearby are removed and the area resets to the first entry of
                    // Area.areaList, which must exist and be an AreaValues. With no stored
                    // location the condition is false.
                    searchParams.remove(getSelectedLocation()?.subarea?.filter?.key)
                    // remove nearby
                    searchParams.remove("nearby")
                    getSelectedLocation()?.selectedSubregionId = null
                    getSelectedLocation()?.selectedSubRegionName = null
                    // reset area
                    getSelectedLocation()?.selectedAreaKey = (Area.areaList[0] as AreaValues).key
                    getSelectedLocation()?.selectedAreaId = (Area.areaList[0] as AreaValues).id
                    getSelectedLocation()?.selectedAreaName = null
                } else if (source.isNotBlank()) {
                    // these sources reset the location to default
                    if (TrackingScreen.SAVED_SEARCH.value.equals(source, true) ||
                        source.startsWith(TrackingScreen.NOTIFICATION.value)
                    ) {
                        // reset location
                        resetLocation(defaultSubRegionName)
                    }
                }
                // add again search param on url
                it.queryParameterNames.forEach { paramKey ->
                    val param = it.getQueryParameter(paramKey)
                    // URI values are written last, so they override anything set above; parameters
                    // with a null value are skipped.
                    param?.let { value ->
                        searchParams[paramKey] = value
                    }
                }
            }
        }

        /**
         * Does nothing when no location is stored. Otherwise removes the region and subregion keys
         * and the key named by selectedAreaKey, then sets the selection back to its defaults.
         */
        fun resetLocation(defaultSubRegionName: String) {
            getSelectedLocation()?.apply {
                val regionKey = region.filter.key
                val subregionKey = subarea.filter.key
                // if the param url did not contains location filter & all location filter it's from cache
                // reset all the cache location
                if (searchParams.containsKey(regionKey)) {
                    searchParams.remove(regionKey)
                }
                if (searchParams.containsKey(subregionKey)) {
                    searchParams.remove(subregionKey)
                }
                if (selectedAreaKey != null) {
                    // This removal uses the area key selected before it is reset below.
                    searchParams.remove(selectedAreaKey!!)
                }
                // checking for location key
                region.values.forEach {
                    // The region value without an id supplies the default region name; if several
                    // have a null id, the last one wins.
                    if (it.id == null) {
                        selectedRegionId = null
                        selectedRegionName = it.name
                    }
                }
                selectedSubregionId = null
                selectedSubRegionName = defaultSubRegionName
                // Same default area as in convertUrlToParams: the first entry of Area.areaList.
                selectedAreaKey = (Area.areaList[0] as AreaValues).key
                selectedAreaId = (Area.areaList[0] as AreaValues).id
                selectedAreaName = null
            }?.also { setSelectedLocation(it) }
        }

        /**
         * Loads the location stored under "LOCATION", blanks every region, subregion and area
         * field, and saves it back.
         */
        fun clearCacheSelectedLocation(context: Context) {
            SharedPreferencesUtils.retrieveClassWithDefault(
                context, "LOCATION", LocationAttributes::class.java, ""
            ).apply {
                // reset the region, sub-region and area
                selectedRegionId = null
                selectedRegionName = null
                selectedSubregionId = null
                selectedSubRegionName = null
                selectedAreaKey = null
                selectedAreaId = null
                selectedAreaName = null
            }.also {
                SharedPreferencesUtils.saveObjectLocked(
                    context, "LOCATION", it
                )
            }
            // clear the current selected location in search query
            setSelectedLocation(null)
        }
    }
}
