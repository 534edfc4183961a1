/*
 * Builds analytics event bundles for ad list searches, screen views, quick links and saved
 * searches, and hands each one to AnalyticsTracker().trackSearch. The two search paths share one
 * pipeline. First, defaultBundle supplies a baseline value for every filter label. Then
 * addFilterParams picks the filter list for the current type and writes each selected filter
 * through put helpers, which are chosen by FilterKey and write under FilterLabel keys. Category,
 * region, seller and sort fields follow, then extras from PageTrackingState and an additional
 * action that can override several fields and is cleared once its data is applied. Filter
 * selections are read from the shared SearchQuery.searchParams, not from the searchParams
 * argument, so that state must be current before a tracking call.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import lookup.CategoryLookup
import app.resources.Logger
import session.UserSession
import app.ui.util.toSnakeCase
import com.google.gson.Gson
import com.melnotix.core.utils.CrashReporter
import com.melnotix.model.filter.FilterAttribute
import com.melnotix.model.listing.SearchQuery
import org.json.JSONObject

/**
 * Search event tracker
 */
class SearchTracker {

    /**
     * Inclusive id range. When finalCategoryId, parsed as an Int, falls inside it, a
     * category_level_two or brand filter is written as electronics_brand. For example, "3050"
     * takes this branch.
     */
    private val electronicsIdRange = 3000..3999
    /**
     * Inclusive id range, checked after the electronics one. Ids inside it send category_level_two
     * and size filters to fashion_size as comma-joined ids.
     */
    private val fashionIdRange = 4000..4999
    /**
     * Compared with the default category value in SearchQuery.searchParams. On a match, the size
     * filter is written under the acres label instead of the sqft label.
     */
    private val propertyCategoryId = "2080"
    /**
     * Compared with the same default category value. Only on a match is category_level_one
     * written, as vehicles_car_part_subcategory.
     */
    private val carPartCategoryId = "1060"

    /**
     * Tracks a search event in the ad list section.
     */
    fun trackSearch(
        context: Context,
        searchParams: Map<String, Any?>,
        filterParam: Map<String, FilterAttribute>?,
        selectedCategory: JSONObject,
        selectedLocation: JSONObject,
        searchType: String,
        description: String,
        resultCount: Int,
        pageNumber: Int,
        pageType: String,
        destinationUrl: String,
        buildingName: String,
        interactionType: String,
        itemId: String?
    ) {
        // The search term comes from the caller's map. An absent or null q gives an empty string,
        // and search_term is then left out of the bundle.
        val query = searchParams["q"]?.toString().orEmpty()
        // Sort comes from the caller's sortby first. The filter's default is used only when this
        // is null or empty.
        var sortOrder = searchParams["sortby"]?.toString()

        // Starts empty so buildCategoryLabel still gets an object when filterParam is null or
        // cannot be converted.
        var filterJsonObj = JSONObject()
        filterParam?.let {
            try {
                // Round-trips the filter map through Gson into org.json so buildCategoryLabel can
                // walk the category_level_one values. If this throws, the sort fallback on the
                // next lines is skipped and the object stays empty.
                filterJsonObj = JSONObject(Gson().toJson(filterParam))
                if (sortOrder.isNullOrEmpty()) {
                    sortOrder = filterParam["sortby"]?.filter?.default
                }
            } catch (e: Exception) {
                // Failures are logged and reported with the filter map attached as a custom key,
                // and tracking carries on with the empty object.
                Logger.logException(e)
                CrashReporter.reporter.setStringKey(
                    "FilterFinalParams",
                    filterParam.toString()
                )
                CrashReporter.reporter.recordException(e)
            }
        }

        // Every event starts with the baseline filter values so all filter keys are present. Later
        // puts with the same keys replace them.
        val params = Bundle()
        params.putAll(defaultBundle())

        // This normalized id feeds the item category and the electronics and fashion range checks.
        // A missing id defaults to "0".
        val finalCategoryId = CategoryNormalizer.normalizeCategory(
            selectedCategory.optString("id", "0")
        )
        // CategoryLookup searches the raw id, which defaults to empty. When nothing is found,
        // main_category falls back to "0 | all_categories".
        val rawCatId = selectedCategory.optString("id", "")
        val categoryObj = CategoryLookup.findCategory(
            rawCatId,
            context
        )
        val finalMainCategory = if (categoryObj != null) {
            CategoryNormalizer.mergeCategories(
                categoryObj.id,
                categoryObj.name,
                "0 | all_categories"
            )
        } else {
            "0 | all_categories"
        }

        // Must follow defaultBundle, because selected filters overwrite baseline values stored
        // under the same keys.
        addFilterParams(filterParam, params, finalCategoryId)

        // The item category pairs the normalized id with the caller's name. main_category instead
        // uses the looked-up category's own id and name.
        val catName = selectedCategory.optString("name", "")
        val catId = finalCategoryId
        val finalItemCategory = CategoryNormalizer.mergeCategories(
            catId,
            catName,
            "0 | all_categories"
        )

        // item_category2_ stays at the ALL label unless the caller's map has a type. Page types
        // that start with the property homepage or apartment directory names, ignoring case, use
        // lookupCategory, and all others use resolveCategory. Either result then passes through
        // cleanTitle.
        var category2 = EventLabel.ALL.value
        var category3: String
        searchParams["type"]?.toString()?.let { typeId ->
            category2 = if (pageType.startsWith(PageName2.PROPERTY_HOMEPAGE.value, true) || pageType.startsWith(PageName2.APARTMENT_DIRECTORY.value, true))
                lookupCategory(typeId)
            else
                resolveCategory(typeId)
            category2 = CategoryNormalizer.cleanTitle(category2)
        }

        // Unlike category2, this is always computed, falling back to "none". See
        // buildCategoryLabel.
        category3 = buildCategoryLabel(searchParams, filterParam, filterJsonObj)

        // Seller type is ALL when adsby is absent, COMPANY only for the exact string "true", and
        // PRIVATE for any other value such as "false" or "1".
        var itemSellerType = EventLabel.ALL.value
        searchParams["adsby"]?.toString()?.let { adsby ->
            itemSellerType = if (adsby == "true") EventLabel.COMPANY.value else EventLabel.PRIVATE.value
        }

        // Region is built from the selected region id and name, with "0 | entire_malaysia" as the
        // third argument, the same way categories pass "0 | all_categories".
        val region = CategoryNormalizer.mergeCategories(
            selectedLocation.optString("selectedRegionId", ""),
            selectedLocation.optString("selectedRegionName", ""),
            "0 | entire_malaysia"
        )
        // A null or empty location label is sent as "none" below, so subarea is always present.
        val subarea = TrackingParams.getLocationLabel(selectedLocation)
        if (query.isNotEmpty()) params.putString("search_term", query)
        params.putString("item_category_", finalItemCategory)
        params.putString("item_category2_", category2)
        params.putString("item_category3_", category3)
        params.putString("search_type", searchType)
        // result_count and search_type are always sent here. trackSearchWithScreen sends each of
        // them in only one of its two modes.
        params.putString("result_count", resultCount.toString())
        params.putString("item_seller_type", itemSellerType)
        // The resolved sort, or an empty string when none was found, is mapped by TrackingParams
        // before it is sent.
        params.putString("sort", TrackingParams.mapSortOrder(sortOrder.orEmpty()))
        params.putString("region", region)
        if (!subarea.isNullOrEmpty()) {
            params.putString("subarea", subarea)
        } else {
            params.putString("subarea", "none")
        }
        params.putString("description", description)
        params.putString("destinationUrl", destinationUrl)
        params.putString("page_type", pageType)
        params.putString("main_category", finalMainCategory)
        // Only the presence of escrow_enabled counts: a key mapped to null or "false" still gives
        // "yes".
        params.putString("lanvomex_pp", if (searchParams.containsKey("escrow_enabled")) "yes" else "no")
        params.putString("building_name", CategoryNormalizer.cleanDescription(buildingName))
        params.putString("interaction_type", interactionType)
        // item_id is omitted when itemId is null or empty, rather than sent blank.
        if (!itemId.isNullOrEmpty()) params.putString("item_id", itemId)

        // Page extras are merged after all the fixed fields, so any extra whose key matches one of
        // them replaces it.
        if (!PageTrackingState.obtainInstance().getExtras().isEmpty) {
            params.putAll(PageTrackingState.obtainInstance().getExtras())
        }
        // When the pending additional action carries data, each non-empty field replaces the
        // matching key. The action is then cleared so later events do not reuse it.
        if (PageTrackingState.obtainInstance().getAdditionalAction() != null) {
            PageTrackingState.obtainInstance().getAdditionalAction()?.additionalActionData?.let { ad ->
                ad.pageType?.let { whenNotEmpty(it) { value -> params.putString("page_type", value) } }
                ad.description?.let { whenNotEmpty(it) { value -> params.putString("description", value) } }
                ad.searchType?.let { whenNotEmpty(it) { value -> params.putString("search_type", value) } }
                ad.screenName?.let { whenNotEmpty(it) { value -> params.putString("screen_name", value) } }
                PageTrackingState.obtainInstance().setAdditionalAction(null)
            }
        }

        // Sent under the ad list section event name. trackSearchWithScreen sends "search" or
        // "screen_view" instead.
        AnalyticsTracker().trackSearch(EventCategory.ADLIST_SECTION.value, params)
    }

    /**
     * Wrapper for screen view tracking
     */
    fun trackSearchScreen(
        context: Context,
        searchParams: Map<String, Any?>,
        filterParam: Map<String, FilterAttribute>?,
        selectedCategory: JSONObject,
        selectedLocation: JSONObject,
        searchType: String,
        resultCount: Int,
        pageNumber: Int,
        destinationUrl: String,
        buildingName: String,
        screenViewName: String,
        pageType: String
    ) {
        // Forwards an empty description and puts screenViewName in the last slot. A non-empty name
        // therefore yields a screen_view event, and an empty one gives a search event with an
        // empty description.
        trackSearchWithScreen(
            context, searchParams, filterParam, selectedCategory, selectedLocation,
            searchType, "", resultCount, pageNumber, pageType, destinationUrl, buildingName, screenViewName
        )
    }

    /**
     * Tracks a search event or, when a screen name is given, a screen view event.
     */
    fun trackSearchWithScreen(
        context: Context,
        searchParams: Map<String, Any?>,
        filterParam: Map<String, FilterAttribute>?,
        selectedCategory: JSONObject,
        selectedLocation: JSONObject,
        searchType: String,
        description: String,
        resultCount: Int,
        pageNumber: Int,
        pageType: String,
        destinationUrl: String = "",
        buildingName: String = "",
        screenViewName: String? = null
    ) {
        // Preparation matches trackSearch: query, sort fallback, filter JSON, baseline bundle,
        // filters and category labels. The behaviour differs only where screenViewName is checked.
        val query = searchParams["q"]?.toString().orEmpty()
        var sortOrder = searchParams["sortby"]?.toString()

        var filterJsonObj = JSONObject()
        filterParam?.let {
            try {
                filterJsonObj = JSONObject(Gson().toJson(filterParam))
                // The filter's sortby default applies only when the caller gave no sortby and the
                // Gson conversion above succeeded.
                if (sortOrder.isNullOrEmpty()) sortOrder = filterParam["sortby"]?.filter?.default
            } catch (e: Exception) {
                Logger.logException(e)
                CrashReporter.reporter.setStringKey("FilterFinalParams", filterParam.toString())
                CrashReporter.reporter.recordException(e)
            }
        }

        val params = Bundle()
        params.putAll(defaultBundle())

        val finalCategoryId = CategoryNormalizer.normalizeCategory(selectedCategory.optString("id", "0"))
        val rawCatId = selectedCategory.optString("id", "")
        val categoryObj = CategoryLookup.findCategory(rawCatId, context)
        val finalMainCategory = if (categoryObj != null) {
            CategoryNormalizer.mergeCategories(categoryObj.id, categoryObj.name, "0 | all_categories")
        } else "0 | all_categories"

        // Filters overwrite the baseline values before any mode-specific fields are written.
        addFilterParams(filterParam, params, finalCategoryId)

        val catName = selectedCategory.optString("name", "")
        val catId = finalCategoryId
        val finalItemCategory = CategoryNormalizer.mergeCategories(catId, catName, "0 | all_categories")

        var category2 = EventLabel.ALL.value
        var category3: String
        searchParams["type"]?.toString()?.let { typeId ->
            category2 = if (pageType.startsWith(PageName2.PROPERTY_HOMEPAGE.value, true) || pageType.startsWith(PageName2.APARTMENT_DIRECTORY.value, true)) {
                lookupCategory(typeId)
            } else {
                resolveCategory(typeId)
            }
            category2 = CategoryNormalizer.cleanTitle(category2)
        }
        category3 = buildCategoryLabel(searchParams, filterParam, filterJsonObj)

        var itemSellerType = EventLabel.ALL.value
        val position = pageNumber.toString()
        searchParams["adsby"]?.toString()?.let { adsby ->
            itemSellerType = if (adsby == "true") EventLabel.COMPANY.value else EventLabel.PRIVATE.value
        }

        val region = CategoryNormalizer.mergeCategories(
            selectedLocation.optString("selectedRegionId", ""),
            selectedLocation.optString("selectedRegionName", ""),
            "0 | entire_malaysia"
        )
        val subarea = TrackingParams.getLocationLabel(selectedLocation)
        if (query.isNotEmpty()) params.putString("search_term", query)
        params.putString("item_category_", finalItemCategory)
        params.putString("item_category2_", category2)
        params.putString("item_category3_", category3)
        // A null or empty screenViewName means a search event. In screen view mode, search_type
        // and description are left out, and result_count is sent only in that mode.
        if (screenViewName.isNullOrEmpty()) {
            params.putString("search_type", searchType)
        }
        if (!screenViewName.isNullOrEmpty()) {
            params.putString("result_count", resultCount.toString())
        }
        params.putString("sort", TrackingParams.mapSortOrder(sortOrder.orEmpty()))
        params.putString("item_seller_type", itemSellerType)
        params.putString("region", region)
        if (!subarea.isNullOrEmpty()) {
            params.putString("subarea", subarea)
        } else {
            params.putString("subarea", "none")
        }
        if (screenViewName.isNullOrEmpty()) {
            params.putString("description", description)
        }
        params.putString("destinationUrl", destinationUrl)
        params.putString("page_type", pageType)
        params.putString("main_category", finalMainCategory)
        params.putString("lanvomex_pp", if (searchParams.containsKey("escrow_enabled")) "yes" else "no")
        params.putString("building_name", CategoryNormalizer.cleanDescription(buildingName))
        // Extras are merged after the shared fields, so they replace same-named keys written
        // above.
        if (!PageTrackingState.obtainInstance().getExtras().isEmpty) params.putAll(PageTrackingState.obtainInstance().getExtras())
        if (PageTrackingState.obtainInstance().getAdditionalAction() != null) {
            PageTrackingState.obtainInstance().getAdditionalAction()?.additionalActionData?.let { ad ->
                ad.pageType?.let { whenNotEmpty(it) { value -> params.putString("page_type", value) } }
                // The action's description is applied in both modes, so a screen view can carry a
                // description even though the caller's was skipped. search_type stays guarded by
                // the mode.
                ad.description?.let { whenNotEmpty(it) { value -> params.putString("description", value) } }
                ad.searchType?.let {
                    whenNotEmpty(it) { value ->
                        if (screenViewName.isNullOrEmpty()) params.putString("search_type", value)
                    }
                }
                ad.screenName?.let { whenNotEmpty(it) { value -> params.putString("screen_name", value) } }
                // Cleared after its data is applied, so the action affects one event.
                PageTrackingState.obtainInstance().setAdditionalAction(null)
            }
        }

        val eventName: String
        if (!screenViewName.isNullOrEmpty()) {
            // Screen views add a user id, using the NONE label when the session id is null or
            // blank.
            params.putString("user_id_", UserSession(context).userId.takeIf { !it.isNullOrBlank() } ?: EventLabel.NONE.value)
            // The page number is sent one-based: a pageNumber of 0 is sent as "1".
            params.putString(EventLabel.PAGE_NUMBER.value, (pageNumber + 1).toString())
            // Set after the additional action, so the caller's screen name replaces any
            // screen_name the action supplied.
            params.putString("screen_name", screenViewName)
            // User properties are updated before the screen_view event is sent.
            AnalyticsTracker().updateUserProperties(context)
            eventName = "screen_view"
        } else {
            eventName = "search"
        }

        AnalyticsTracker().trackSearch(eventName, params)
    }

    /**
     * Gives a baseline value for every filter label, and putFilterParams replaces the ones for
     * filters that apply. Unselected ranges read "any-any" or "none-none" and most fields read
     * "none", except search_title_only, which starts as "yes", and show_only_urgent, which starts
     * as "no".
     */
    private fun defaultBundle(): Bundle {
        return Bundle().apply {
            // SEARCH_SEARCH_INCLUDE shares this key, so putYesNo for search_include overwrites
            // this value.
            putString(FilterLabel.SEARCH_TITLE_ONLY.value, "yes")
            putString(FilterLabel.SHOW_ONLY_URGENT.value, "no")
            putString(FilterLabel.AD_CONDITION.value, "none")
            putString(FilterLabel.VEHICLES_CAR_TYPE.value, "none")
            putString(FilterLabel.VEHICLES_MAKE.value, "none")
            putString(FilterLabel.VEHICLES_MODEL.value, "none")
            putString(FilterLabel.VEHICLES_MILEAGE.value, "any-any")
            putString(FilterLabel.VEHICLES_TRANSMISSION.value, "none")
            putString(FilterLabel.PRICE_RANGE.value, "any-any")
            putString(FilterLabel.VEHICLES_MANUFACTURED_YEAR_RANGE.value, "any-any")
        putString(FilterLabel.VEHICLES_CAR_PART_SUBCATEGORY.value, "none")
        putString(FilterLabel.PROPERTIES_BEDROOM_RANGE.value, "none-none")
            putString(FilterLabel.PROPERTIES_SIZE_SQFT_RANGE.value, "none-none")
            putString(FilterLabel.PROPERTIES_OTHER_INFO.value, "none")
            putString(FilterLabel.PROPERTIES_TITLE_TYPE.value, "none")
            putString(FilterLabel.PROPERTIES_TYPE.value, "none")
            putString(FilterLabel.PROPERTIES_MAX_MONTHLY_RENT.value, "none")
            putString(FilterLabel.PROPERTIES_FURNISHING.value, "none")
            putString(FilterLabel.FACILITIES.value, "none")
            putString(FilterLabel.PROPERTIES_ROOMMATE_GENDER.value, "none")
            putString(FilterLabel.PROPERTIES_SIZE_ACRES_RANGE.value, "none-none")
            putString(FilterLabel.ELECTRONICS_BRAND.value, "none")
            putString(FilterLabel.ELECTRONICS_STORAGE.value, "none")
            putString(FilterLabel.PROPERTIES_LAND_GRANT.value, "none")
            putString(FilterLabel.PROPERTIES_BUILT_YEAR.value, "none")
            putString(FilterLabel.FASHION_SIZE.value, "none")
            putString(FilterLabel.PET_TYPE.value, "none")
            putString(FilterLabel.PROPERTIES_FLOOR_RANGE.value, "none")
            putString(FilterLabel.GENDER_TYPE.value, "none")
            // Jobs defaults
            putString(FilterLabel.JOBS_CATEGORY.value, "none")
            putString(FilterLabel.JOBS_EXPERIENCE_LEVEL.value, "none")
            putString(FilterLabel.JOBS_LANGUAGE_SKILL.value, "none")
            putString(FilterLabel.JOBS_OWN_TRANSPORT.value, "none")
            putString(FilterLabel.JOBS_CONTRACT_TYPE.value, "none")
        }
    }

    /**
     * Chooses one list of filter names from the type filter and writes those filters. If a type
     * value's id equals the current type in SearchQuery.searchParams and that value has a
     * parameter list, that list is used. Otherwise the type filter's order list is used. With no
     * type entry, or neither list, only the baselines remain.
     */
    fun addFilterParams(
        allFilterParams: Map<String, FilterAttribute>?,
        eventParams: Bundle,
        finalCategoryId: String
    ) {
        var appendDefaultValuesIfNeeded = false
        allFilterParams?.let { filterParams ->
            filterParams["type"]?.values?.firstOrNull { it.id == SearchQuery.searchParams["type"] }?.parameter?.let { filters ->
                putFilterParams(eventParams, filters, filterParams, finalCategoryId)
                // Marks that the type-specific list was written, so the order list is not applied
                // as well.
                appendDefaultValuesIfNeeded = true
            }

            filterParams["type"]?.filter?.order?.let { defaultFilters ->
                if (!appendDefaultValuesIfNeeded) {
                    putFilterParams(eventParams, defaultFilters, filterParams, finalCategoryId)
                }
            }
        }
    }

    /**
     * Builds item_category3_. The label starts as the property type or job category, picked by the
     * same type-or-order list choice as addFilterParams, and a matched category_level_one value
     * then replaces it. getFilterLabel can return an empty string, so "none" survives only when
     * neither step sets the label.
     */
    private fun buildCategoryLabel(
        searchParams: Map<String, Any?>,
        filterParam: Map<String, FilterAttribute>?,
        filterJsonObj: JSONObject
    ): String {
        var label = "none"
        var found = false

        filterParam?.let { filterMap ->
            val typeParam = filterMap["type"]
            typeParam?.values?.firstOrNull { it.id == SearchQuery.searchParams["type"] }?.parameter?.let { parameter ->
                label = getFilterLabel(parameter, filterMap)
                found = true
            }
            typeParam?.filter?.order?.let { order ->
                if (!found) {
                    label = getFilterLabel(order, filterMap)
                }
            }
        }

        // Matches the caller's category_level_one_id against the values array of the
        // category_level_one filter in the JSON copy. This step does nothing if the Gson
        // conversion failed. Each matching id overwrites the label, so the last match wins.
        searchParams["category_level_one_id"]?.toString()?.let { categoryId ->
            val categoryLevelOne = filterJsonObj.optJSONObject("category_level_one")
            val values = categoryLevelOne?.optJSONArray("values")
            if (values != null) {
                for (i in 0 until values.length()) {
                    val item = values.optJSONObject(i) ?: continue
                    val itemId = item.optString("id", "")
                    if (itemId == categoryId) {
                        val name = item.optString("name", "")
                        val cleanedName = CategoryNormalizer.cleanTitle(name)
                        // For example, id "12" with a matching value yields "12 | " followed by
                        // the cleaned name.
                        label = "$itemId | $cleanedName"
                    }
                }
            }
        }

        return label
    }

    /**
     * Only filters whose key is the property type or job category key set the label. Other names
     * are ignored, and names missing from the map are skipped. Each match overwrites the previous
     * one, so the last in list order wins. A match with no selected value sets an empty string.
     */
    private fun getFilterLabel(
        parameter: List<String>,
        params: Map<String, FilterAttribute>
    ): String {
        var label = "none"
        parameter.distinct().forEach {
            val filter = params[it] ?: return@forEach
            val searchParams = SearchQuery.searchParams
            when (filter.filter.key) {
                FilterKey.PROPERTIES_TYPE.value -> {
                    label = formatFilterValue(searchParams[filter.filter.key], filter)
                }
                FilterKey.JOBS_CATEGORY.value -> {
                    label = formatFilterValue(searchParams[filter.filter.key], filter)
                }
            }
        }

        return label
    }

    /**
     * Returns an empty string for a null or blank selection, or for an id with no matching filter
     * value. Otherwise returns "id | " plus the snake-cased name; for example, a selection of 5
     * gives "5 | " plus toSnakeCase of value 5's name.
     */
    private fun formatFilterValue(value: Any?, filterAttribute: FilterAttribute): String {
        if (value == null || value.toString().isBlank()) return ""

        val filterValue = filterAttribute.values?.firstOrNull { it.id == value.toString() }

        return if (filterValue != null) {
            "${filterValue.id} | ${toSnakeCase(filterValue.name)}"
        } else ""
    }

    /**
     * Writes a bundle entry for each known filter in the list, dispatching on the attribute's
     * filter key rather than on the list name. Selected values come from the shared
     * SearchQuery.searchParams. Duplicate names are dropped first, and where keys repeat, the
     * later write wins. A key that matches no branch writes nothing.
     */
    private fun putFilterParams(
        eventParams: Bundle,
        parameter: List<String>,
        params: Map<String, FilterAttribute>,
        finalCategoryId: String
    ) {
        parameter.distinct().forEach {
            // Names with no attribute in the map are skipped.
            val filter = params[it] ?: return@forEach
            val searchParams = SearchQuery.searchParams

            when (filter.filter.key) {
                FilterKey.SHOW_ONLY_URGENT.value -> {
                    putValueOrPlaceholder(searchParams[filter.filter.key], filter, eventParams, "no", FilterLabel.SHOW_ONLY_URGENT.value)
                }
                FilterKey.AD_CONDITION.value -> {
                    putValue(searchParams[filter.filter.key], filter, eventParams, "all_condition", FilterLabel.AD_CONDITION.value)
                }
                FilterKey.PRICE_RANGE.value -> {
                    putRangeValue(searchParams[filter.filter.key], eventParams, filter, FilterLabel.PRICE_RANGE.value)
                }
                FilterKey.VEHICLES_CAR_TYPE.value -> {
                    putValue(searchParams[filter.filter.key], filter, eventParams, "all_car_type", FilterLabel.VEHICLES_CAR_TYPE.value)
                }
                FilterKey.CAR_MAKE.value, FilterKey.MOTORCYCLE_MAKE.value-> {
                    putValue(searchParams[filter.filter.key], filter, eventParams, "all_brands", FilterLabel.VEHICLES_MAKE.value)
                }
                FilterKey.CAR_MODEL.value, FilterKey.MOTORCYCLE_MODEL.value -> {
                    putChildValue(searchParams[filter.filter.key], params, filter, eventParams, "all_models", FilterLabel.VEHICLES_MODEL.value)
                }
                FilterKey.VEHICLES_MILEAGE.value -> {
                    putRangeValue(searchParams[filter.filter.key], eventParams, filter, FilterLabel.VEHICLES_MILEAGE.value)
                }
                FilterKey.VEHICLES_TRANSMISSION.value -> {
                    putValue(searchParams[filter.filter.key], filter, eventParams, "all_transmission", FilterLabel.VEHICLES_TRANSMISSION.value)
                }
                FilterKey.VEHICLES_MANUFACTURED_YEAR_RANGE.value -> {
                    putRangeValue(searchParams[filter.filter.key], eventParams, filter, FilterLabel.VEHICLES_MANUFACTURED_YEAR_RANGE.value)
                }
                FilterKey.PROPERTIES_BEDROOM_RANGE.value -> {
                    putRangeValue(searchParams[filter.filter.key], eventParams, filter, FilterLabel.PROPERTIES_BEDROOM_RANGE.value)
                }
                // This branch also takes the fashion size key, because both are "size" and the
                // first branch wins. fashion_size is written separately by putCategoryRangeParams.
                FilterKey.PROPERTIES_SIZE_RANGE.value -> {
                    // For example, a default category of "2080" writes
                    // properties_size_acres_range, and any other category writes
                    // properties_size_sqft_range.
                    if (searchParams[SearchQuery.defaultCategoryFilterKey] == propertyCategoryId) {
                        putRangeValue(searchParams[filter.filter.key], eventParams, filter, FilterLabel.PROPERTIES_SIZE_ACRES_RANGE.value)
                    } else {
                        putRangeValue(searchParams[filter.filter.key], eventParams, filter, FilterLabel.PROPERTIES_SIZE_SQFT_RANGE.value)
                    }
                }
                FilterKey.PROPERTIES_OTHER_INFO.value -> {
                    putValue(searchParams[filter.filter.key], filter, eventParams, "none", FilterLabel.PROPERTIES_OTHER_INFO.value)
                }
                FilterKey.PROPERTIES_TITLE_TYPE.value -> {
                    putValue(searchParams[filter.filter.key], filter, eventParams, "none", FilterLabel.PROPERTIES_TITLE_TYPE.value)
                }
                FilterKey.PROPERTIES_TYPE.value -> {
                    putValue(searchParams[filter.filter.key], filter, eventParams, "none", FilterLabel.PROPERTIES_TYPE.value)
                }
                // One monthly_rent value fills two keys: the upper bound alone goes to
                // properties_max_monthly_rent, and the full range goes to price_range, replacing
                // any price written earlier in the list.
                FilterKey.PROPERTIES_MAX_MONTHLY_RENT.value -> {
                    putLowerRange(searchParams[filter.filter.key], eventParams, filter, FilterLabel.PROPERTIES_MAX_MONTHLY_RENT.value)
                    putRangeValue(searchParams[filter.filter.key], eventParams, filter, FilterLabel.PRICE_RANGE.value)
                }

                FilterKey.PROPERTIES_FURNISHING.value -> {
                    putMultiValue(searchParams[filter.filter.key], filter, eventParams, "none", FilterLabel.PROPERTIES_FURNISHING.value)
                }
                FilterKey.PROPERTIES_ROOMMATE_GENDER.value -> {
                    putMultiValue(searchParams[filter.filter.key], filter, eventParams, "none", FilterLabel.PROPERTIES_ROOMMATE_GENDER.value)
                }
                FilterKey.PROPERTIES_LAND_GRANT.value -> {
                    putMultiValue(searchParams[filter.filter.key], filter, eventParams, "none", FilterLabel.PROPERTIES_LAND_GRANT.value)
                }
                FilterKey.PROPERTIES_BUILD_YEAR.value -> {
                    putRangeValue(searchParams[filter.filter.key], eventParams, filter, FilterLabel.PROPERTIES_BUILT_YEAR.value)
                }
                FilterKey.PROPERTIES_FLOOR_RANGE.value -> {
                    putValue(searchParams[filter.filter.key], filter, eventParams, "none", FilterLabel.PROPERTIES_FLOOR_RANGE.value)
                }
                FilterKey.FACILITIES.value -> {
                    putMultiValue(searchParams[filter.filter.key], filter, eventParams, "none", FilterLabel.FACILITIES.value)
                }
                // Outside the car part category this filter writes nothing, and the subcategory
                // baseline stays "none".
                FilterKey.CATEGORY_LEVEL_ONE.value -> {
                    if (searchParams[SearchQuery.defaultCategoryFilterKey] == carPartCategoryId) {
                        putValue(searchParams[filter.filter.key], filter, eventParams, "all", FilterLabel.VEHICLES_CAR_PART_SUBCATEGORY.value)
                    }
                }
                FilterKey.ELECTRONIC_STORAGE.value -> {
                    putValue(searchParams[filter.filter.key], filter, eventParams, "none", FilterLabel.ELECTRONICS_STORAGE.value)
                }
                // Electronics ids take a single brand value, fashion ids take a comma-joined size
                // list, and any other id writes nothing.
                FilterKey.CATEGORY_LEVEL_TWO.value -> {
                    if (electronicsIdRange.contains(finalCategoryId.toInt())) {
                        putValue(searchParams[filter.filter.key], filter, eventParams, "none", FilterLabel.ELECTRONICS_BRAND.value)
                    } else if (fashionIdRange.contains(finalCategoryId.toInt())) {
                        putMultiValue(searchParams[filter.filter.key], filter, eventParams, "none", FilterLabel.FASHION_SIZE.value)
                    }
                }
                FilterKey.GENDER_TYPE.value -> {
                    putValue(searchParams[filter.filter.key], filter, eventParams, "none", FilterLabel.GENDER_TYPE.value)
                }
                FilterKey.PET_TYPE.value -> {
                    putValue(searchParams[filter.filter.key], filter, eventParams, "none", FilterLabel.PET_TYPE.value)
                }
                // The result lands under search_title_only, because SEARCH_SEARCH_INCLUDE shares
                // that label.
                FilterKey.SEARCH_INCLUDE.value -> {
                    putYesNo(searchParams[filter.filter.key], filter, eventParams, FilterLabel.SEARCH_SEARCH_INCLUDE.value)
                }
                // Jobs filters
                FilterKey.JOBS_CATEGORY.value -> {
                    putMultiValue(searchParams[filter.filter.key], filter, eventParams, "all_job_category", FilterLabel.JOBS_CATEGORY.value)
                }
                // The seeker and offer experience keys both write jobs_experience_level, so
                // whichever comes later in the list wins.
                FilterKey.EXPERIENCE_SEEKER_ID.value,FilterKey.EXPERIENCE_OFFER_ID.value -> {
                    putValue(searchParams[filter.filter.key], filter, eventParams, "all_experience_level", FilterLabel.JOBS_EXPERIENCE_LEVEL.value)
                }
                FilterKey.LANGUAGE_SKILL_ID.value -> {
                    putMultiValue(searchParams[filter.filter.key], filter, eventParams, "all_language_skill", FilterLabel.JOBS_LANGUAGE_SKILL.value)
                }
                FilterKey.OWN_TRANSPORT_ID.value -> {
                    putMultiValue(searchParams[filter.filter.key], filter, eventParams, "all", FilterLabel.JOBS_OWN_TRANSPORT.value)
                }
                FilterKey.CONTRACT_TYPE_ID.value -> {
                    putValue(searchParams[filter.filter.key], filter, eventParams, "all_contract_type", FilterLabel.JOBS_CONTRACT_TYPE.value)
                }
            }
        }

        // Runs after the main pass with the same list, so brand and fashion size values written
        // here replace the ones written above.
        putCategoryRangeParams(eventParams, parameter, params, finalCategoryId)
    }

    /**
     * Second pass that matches by substring: any key containing "brand" or "size" is checked
     * against the category ranges. This is how a "size" key reaches fashion_size, since the
     * exact-match pass sends it to the property size branch.
     */
    private fun putCategoryRangeParams(
        eventParams: Bundle,
        parameter: List<String>,
        params: Map<String, FilterAttribute>,
        finalCategoryId: String
    ) {
        parameter.distinct().forEach {
            val filter = params[it] ?: return@forEach
            val searchParams = SearchQuery.searchParams

            when {
                filter.filter.key.contains(FilterKey.ELECTRONIC_BRAND.value) -> {
                    if (electronicsIdRange.contains(finalCategoryId.toInt())) {
                        putValue(searchParams[filter.filter.key], filter, eventParams, "none", FilterLabel.ELECTRONICS_BRAND.value)
                    }
                }
                filter.filter.key.contains(FilterKey.FASHION_SIZE.value) -> {
                    if (fashionIdRange.contains(finalCategoryId.toInt())) {
                        putMultiValue(searchParams[filter.filter.key], filter, eventParams, "none", FilterLabel.FASHION_SIZE.value)
                    }
                }
            }
        }
    }

    /**
     * The timestamp argument holds the selected value id. If it is selected and matched, this
     * writes "id | " plus the snake-cased name. If it is selected but unknown, nothing is written
     * and the earlier value stays. If nothing is selected, it writes the snake-cased placeholder,
     * or the snake-cased default when the placeholder is null or blank.
     */
    private fun putValue(timestamp: Any?, filterAttribute: FilterAttribute, eventParams: Bundle, defaultValue: String?, key: String) {
        if (timestamp != null && timestamp.toString().isNotBlank()) {
            val filterValue = filterAttribute.values?.firstOrNull { values -> values.id == timestamp.toString() }

            if (filterValue != null) {
                eventParams.putString(key, "${filterValue.id} | ${toSnakeCase(filterValue.name)}")
            }
        } else {
            if(filterAttribute.filter.placeholder.isNullOrBlank()) {
                eventParams.putString(key, toSnakeCase(defaultValue))
            } else {
                eventParams.putString(key, toSnakeCase(filterAttribute.filter.placeholder))
            }
        }
    }

    /**
     * Handles filters whose values are comma-separated IDs (e.g. "1,3").
     * Keeps the IDs that match a filter value, comma-separated in their original order.
     */
    private fun putMultiValue(timestamp: Any?, filterAttribute: FilterAttribute, eventParams: Bundle, defaultValue: String?, key: String) {
        // When no id matches, the empty list is written as an empty string, replacing the
        // baseline. Ids are not trimmed, so "1, 3" splits into "1" and " 3" and only the first can
        // match.
        if (timestamp != null && timestamp.toString().isNotBlank()) {
            val ids = timestamp.toString().split(",")
            val labels = mutableListOf<String>()
            ids.forEach { id ->
                val fv = filterAttribute.values?.firstOrNull { v -> v.id == id }
                if (fv != null) {
                    // Kept ids are joined with commas. For example, "1,3" with both ids known
                    // gives "1,3", and ids with no filter value are dropped.
                    labels += id
                }
            }
            eventParams.putString(key, labels.joinToString(","))
        } else {
            // Same fallback as putValue: the snake-cased placeholder, or else the snake-cased
            // default.
            if (filterAttribute.filter.placeholder.isNullOrBlank()) {
                eventParams.putString(key, toSnakeCase(defaultValue))
            } else {
                eventParams.putString(key, toSnakeCase(filterAttribute.filter.placeholder))
            }
        }
    }

    /**
     * Unlike putValue, a matched value is written as its snake-cased name with no id, and the
     * default is written as given, not snake-cased. An unmatched selection writes nothing.
     */
    private fun putValueOrPlaceholder(timestamp: Any?, filterAttribute: FilterAttribute, eventParams: Bundle, defaultValue: String?, key: String) {
        if (timestamp != null && timestamp.toString().isNotBlank()) {
            val filterValue = filterAttribute.values?.firstOrNull { values -> values.id == timestamp.toString() }
            if (filterValue != null) {
                eventParams.putString(key, toSnakeCase(filterValue.name))
            }
        } else {
            if (filterAttribute.filter.placeholder.isNullOrBlank()) {
                eventParams.putString(key, defaultValue)
            } else {
                eventParams.putString(key, toSnakeCase(filterAttribute.filter.placeholder))
            }
        }
    }

    /**
     * Expects "min-max" ids, for example "100-500". Each bound is looked up in the prepend list,
     * and an append match replaces it. A bound with no match stays as its raw id, and the joined
     * result is snake-cased. A null or blank value, or one with no hyphen, writes nothing, so the
     * baseline stays.
     */
    private fun putRangeValue(timestamp: Any?, eventParams: Bundle, filterAttribute: FilterAttribute, key: String) {
        timestamp?.let { s ->
            if (s.toString().isNotBlank()) {
                val value = s.toString()
                if (value.contains("-")) {
                    // Only the first two parts are read, and a leading hyphen gives an empty lower
                    // bound.
                    val ranges = value.split("-")

                    var minFilterValue = filterAttribute.filter.prepend?.min?.firstOrNull { values -> values.id?.toString() == ranges[0] }
                    var maxFilterValue = filterAttribute.filter.prepend?.max?.firstOrNull { values -> values.id?.toString() == ranges[1] }

                    minFilterValue = filterAttribute.filter.append?.min?.firstOrNull { values -> values.id?.toString() == ranges[0] } ?: minFilterValue
                    maxFilterValue = filterAttribute.filter.append?.max?.firstOrNull { values -> values.id?.toString() == ranges[1] } ?: maxFilterValue

                    eventParams.putString(key, toSnakeCase("${minFilterValue?.name ?: ranges[0]}-${maxFilterValue?.name ?: ranges[1]}"))
                }
            }
        }
    }

    /**
     * Writes only the upper bound of a "min-max" value. For "0-2000" it looks up id "2000" in the
     * prepend max list and lets an append max match replace it. It then writes that name, or
     * "2000" if nothing matched, lowercased rather than snake-cased.
     */
    private fun putLowerRange(timestamp: Any?, eventParams: Bundle, filterAttribute: FilterAttribute, key: String) {
        timestamp?.let { s ->
            if (s.toString().isNotBlank()) {
                val value = s.toString()
                if (value.contains("-")) {
                    val ranges = value.split("-")

                    var maxFilterValue = filterAttribute.filter.prepend?.max?.firstOrNull { values -> values.id?.toString() == ranges[1] }
                    maxFilterValue = filterAttribute.filter.append?.max?.firstOrNull { values -> values.id?.toString() == ranges[1] } ?: maxFilterValue

                    eventParams.putString(key, "${maxFilterValue?.name ?: ranges[1]}".lowercase())
                }
            }
        }
    }

    /**
     * If a value is selected, this writes "yes" when the matched value's id equals the filter
     * default, "no" for any other matched value, and nothing when no value matches. If nothing is
     * selected, it writes "yes".
     */
    private fun putYesNo(timestamp: Any?, filterAttribute: FilterAttribute, eventParams: Bundle, key: String) {
        if (timestamp?.let { it.toString().isNotBlank() } == true) {
            filterAttribute.values?.firstOrNull { values -> values.id == timestamp.toString() }?.let { values ->
                values.id?.let {
                    if (it == filterAttribute.filter.default) {
                        eventParams.putString(key, "yes")
                    } else {
                        eventParams.putString(key, "no")
                    }
                }
            }
        } else {
            eventParams.putString(key, "yes")
        }
    }

    /**
     * Looks up the selected child value under the value of the parent filter (e.g. a model under its make).
     */
    private fun putChildValue(timestamp: Any?, params: Map<String, FilterAttribute>, filterAttribute: FilterAttribute, eventParams: Bundle, defaultValue: String?, key: String) {
        // Needs both a selection and a parent filter name; otherwise the placeholder or default is
        // written. The parent's selected value is read from SearchQuery.searchParams through the
        // parent's key. If the parent filter is absent, the id is compared as the string "null".
        // For example, make "12" and model "7" look for the value with parentId "12", then for its
        // child with id "7".
        if (timestamp != null && timestamp.toString().isNotBlank() && !filterAttribute.filter.parent.isNullOrBlank()) {
            val parentFilter = params[filterAttribute.filter.parent.toString()]
            val parentValueId = parentFilter?.filter?.key?.let { SearchQuery.searchParams[it] }.toString()
            val filterValue = filterAttribute.values?.firstOrNull { values -> values.parentId == parentValueId }
                ?.childValues?.firstOrNull { values -> values.id == timestamp.toString() }

            filterValue?.let {
                eventParams.putString(key, "${it.id} | ${toSnakeCase(it.name)}")
            }
        } else {
            if (filterAttribute.filter.placeholder.isNullOrBlank()) {
                eventParams.putString(key, toSnakeCase(defaultValue))
            } else {
                eventParams.putString(key, toSnakeCase(filterAttribute.filter.placeholder))
            }
        }
    }

    /**
     * Guards the additional-action overrides so an empty field never replaces a value already in
     * the bundle.
     */
    private fun whenNotEmpty(value: String, block: (String) -> Unit) {
        if (value.isNotEmpty()) block(value)
    }

    /**
     * Quick Links tracking (category navigation)
     */
    fun trackQuickLinks(
        context: Context,
        selectedCategory: JSONObject,
        interactionType: String,
        pageType: String,
        description: String,
        destinationUrl: String
    ) {
        // Builds a small bundle with no filter baselines. It holds the main and item category as
        // in trackSearch, the interaction type passed through normalizeCategory, and the page
        // fields.
        val finalCategoryId = CategoryNormalizer.normalizeCategory(
            selectedCategory.optString("id", "0")
        )
        val rawCatId = selectedCategory.optString("id", "")
        val categoryObj = CategoryLookup.findCategory(
            rawCatId,
            context
        )
        val finalMainCategory = if (categoryObj != null) {
            CategoryNormalizer.mergeCategories(
                categoryObj.id,
                categoryObj.name,
                "0 | all_categories"
            )
        } else {
            "0 | all_categories"
        }

        val finalItemCategory = CategoryNormalizer.mergeCategories(
            finalCategoryId,
            selectedCategory.optString("name", ""),
            "0 | all_categories"
        )

        val params = Bundle().apply {
            putString("main_category", finalMainCategory)
            putString("item_category_", finalItemCategory)
            putString("interaction_type", CategoryNormalizer.normalizeCategory(interactionType))
            putString("description", description)
            putString("destinationUrl", destinationUrl)
            putString("page_type", pageType)
        }

        AnalyticsTracker().trackSearch(EventCategory.QUICK_LINKS.value, params)
    }

    /**
     * Saved search tracking
     */
    fun trackSavedSearch(context: Context, searchTerm: String) {
        // Saved searches send fixed labels around the given term as a "search" event, with
        // destinationUrl "none" and the NONE label when the session has no user id.
        val params = Bundle().apply {
            putString("search_type", EventLabel.SAVED.value)
            putString("search_term", searchTerm)
            putString("user_id_", UserSession(context).userId.takeIf { !it.isNullOrBlank() } ?: EventLabel.NONE.value)
            putString("page_type", EventLabel.MY_SAVED_SEARCH.value)
            putString("description", "${EventLabel.SAVED_SEARCH_DESCRIPTION.value} ${EventLabel.SAVED.value}")
            putString("destinationUrl", "none")
        }
        AnalyticsTracker().trackSearch("search", params)
    }

    /**
     * Event parameter names for the selected filters.
     */
    enum class FilterLabel(var value: String) {
        SEARCH_TITLE_ONLY("search_title_only"),
        SHOW_ONLY_URGENT("show_only_urgent"),
        /**
         * Shares its key with SEARCH_TITLE_ONLY. putFilterParams uses this entry for the
         * search_include filter.
         */
        SEARCH_SEARCH_INCLUDE("search_title_only"),
        AD_CONDITION("ad_condition"),
        VEHICLES_CAR_TYPE("vehicles_car_type"),
        VEHICLES_MAKE("vehicles_make"),
        VEHICLES_MODEL("vehicles_model"),
        VEHICLES_MILEAGE("vehicles_mileage"),
        VEHICLES_TRANSMISSION("vehicles_transmission"),
        PRICE_RANGE("price_range"),
        VEHICLES_MANUFACTURED_YEAR_RANGE("vehicles_manufactured_year_range"),
        VEHICLES_MANUFACTURED_YEAR("vehicles_manufactured_year"),
        VEHICLES_CAR_PART_SUBCATEGORY("vehicles_car_part_subcategory"),
        PROPERTIES_BEDROOM_RANGE("properties_bedroom_range"),
        PROPERTIES_SIZE_SQFT_RANGE("properties_size_sqft_range"),
        PROPERTIES_OTHER_INFO("properties_other_info"),
        PROPERTIES_TITLE_TYPE("properties_title_type"),
        PROPERTIES_TYPE("properties_type"),
        PROPERTIES_MAX_MONTHLY_RENT("properties_max_monthly_rent"),
        PROPERTIES_FURNISHING("properties_furnishing"),
        FACILITIES("facilities"),
        PROPERTIES_ROOMMATE_GENDER("properties_roommate_gender"),
        PROPERTIES_PROPERTIES_PREFERRED_ETHNICITY("properties_preferred_ethnicity"),
        PROPERTIES_SIZE_ACRES_RANGE("properties_size_acres_range"),
        PROPERTIES_FLOOR_RANGE("properties_floor_range"),
        PROPERTIES_LAND_GRANT("properties_land_grant"),
        PROPERTIES_BUILT_YEAR("properties_built_year"),
        ELECTRONICS_BRAND("electronics_brand"),
        ELECTRONICS_STORAGE("electronics_storage"),
        GENDER_TYPE("gender_type"),
        FASHION_SIZE("fashion_size"),
        PET_TYPE("pet_type"),
        CATEGORY_LEVEL_TWO("category_level_two"),
        JOBS_CATEGORY("jobs_category"),
        JOBS_EXPERIENCE_LEVEL("jobs_experience_level"),
        JOBS_LANGUAGE_SKILL("jobs_language_skill"),
        JOBS_OWN_TRANSPORT("jobs_own_transport"),
        JOBS_CONTRACT_TYPE("jobs_contract_type")
    }

    /**
     * Filter keys as used in the search parameters.
     */
    enum class FilterKey(var value: String) {
        /**
         * putFilterParams and getFilterLabel compare these values for equality with each filter
         * attribute's key. putCategoryRangeParams instead matches ELECTRONIC_BRAND and
         * FASHION_SIZE as substrings.
         */
        SHOW_ONLY_URGENT("has_ps_urgent"),
        AD_CONDITION("condition"),
        PRICE_RANGE("price"),
        VEHICLES_CAR_TYPE("car_type_id"),
        CAR_MAKE("make_id"),
        CAR_MODEL("model_id"),
        MOTORCYCLE_MAKE("motorcycle_make_id"),
        MOTORCYCLE_MODEL("motorcycle_model_id"),
        VEHICLES_MILEAGE("mileage"),
        VEHICLES_TRANSMISSION("transmission_id"),
        VEHICLES_MANUFACTURED_YEAR_RANGE("mfg_year"),
        PROPERTIES_BEDROOM_RANGE("rooms_id"),
        /**
         * Same value as FASHION_SIZE. Where both appear in one when, the branch listed first takes
         * the key.
         */
        PROPERTIES_SIZE_RANGE("size"),
        PROPERTIES_OTHER_INFO("other_info_id"),
        PROPERTIES_TITLE_TYPE("title_type_id"),
        PROPERTIES_TYPE("property_type_id"),
        PROPERTIES_MAX_MONTHLY_RENT("monthly_rent"),
        PROPERTIES_FURNISHING("furnished_id"),
        PROPERTIES_ROOMMATE_GENDER("roommate_gender_id"),
        PROPERTIES_PROPERTIES_PREFERRED_ETHNICITY("properties_preferred_ethnicity"),
        PROPERTIES_LAND_GRANT("land_grant_id"),
        PROPERTIES_BUILD_YEAR("propage"),
        PROPERTIES_FLOOR_RANGE("floor_range_id"),
        FACILITIES("facilities_id"),
        CATEGORY_LEVEL_ONE("category_level_one_id"),
        CATEGORY_LEVEL_TWO("category_level_two_id"),
        ELECTRONIC_BRAND("brand"),
        ELECTRONIC_STORAGE("phone_storage_id"),
        GENDER_TYPE("gender_type_id"),
        PET_TYPE("pet_type_id"),
        FASHION_SIZE("size"),
        SEARCH_INCLUDE("search_include"),
        JOBS_CATEGORY("job_cat_id"),
        EXPERIENCE_SEEKER_ID("experience_seeker_id"),
        LANGUAGE_SKILL_ID("language_skill_id"),
        OWN_TRANSPORT_ID("own_transport_id"),
        CONTRACT_TYPE_ID("contract_type_id"),
        EXPERIENCE_OFFER_ID("experience_offer_id")
    }
}
