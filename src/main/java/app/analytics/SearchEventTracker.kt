/*
 * Builds one flat Bundle of string parameters that describes a submitted search, and hands it to
 * AnalyticsTracker. trackSearch starts from createDefaultParams, which seeds the filter labels
 * with placeholder values. addTypeAndOrderParams and addFilterParams then overwrite the labels of
 * the filters that belong to the chosen search type. After that, fixed keys for category, region,
 * seller type, paging, sort and survey ratings are written. Each filter key is routed to one
 * put*Param helper by its kind (single, multi, range, max, model, yes/no), and selected values are
 * read from the shared SearchQuery.searchParams, so that state must already hold the search being
 * tracked.
 */
package app.analytics

import app.analytics.SearchTracker.FilterLabel
import app.analytics.SearchTracker.FilterKey
import android.content.Context
import android.os.Bundle
import com.melnotix.model.filter.FilterAttribute
import com.melnotix.model.listing.SearchQuery
import com.melnotix.model.survey.SurveyAnswerData
import lookup.CategoryLookup
import org.json.JSONObject
import app.ui.util.toSnakeCase

/**
 * Tracks search and filter events for rate the search feature.
 */
class SearchEventTracker {

    /**
     * Inclusive range: a numeric category id from 3000 through 3999 sends a CATEGORY_LEVEL_TWO
     * selection to the electronics brand label as a single value. For example, 3500 matches and
     * 4000 does not.
     */
    private val electronicsIdRange = IntRange(3000, 3999)
    /**
     * Inclusive range, checked only after electronicsIdRange fails; a category id in it sends
     * CATEGORY_LEVEL_TWO to the fashion size label as a multi-value list. Ids outside both ranges
     * write nothing for that filter.
     */
    private val fashionIdRange = IntRange(4000, 4999)
    /**
     * Compared as a string with the default category entry of SearchQuery.searchParams;
     * CATEGORY_LEVEL_ONE is recorded, under the car part subcategory label, only when the two are
     * equal.
     */
    private val vehicleCategoryId = "1060"
    /**
     * When the default category entry equals this string, the size range goes under the acres
     * label; any other category, including none, uses the square feet label.
     */
    private val propertyCategoryId = "2080"

    /**
     * Extract and add Rate the Search params from filter data
     * @param eventParams The bundle to add parameters to
     * @param filterAttributeIds List of filter attribute IDs
     * @param filterData Map of filter data
     * @param categoryId Category ID for category-specific params
     */
    private fun addFilterParams(
        eventParams: Bundle,
        filterAttributeIds: List<String>,
        filterData: Map<String, FilterAttribute>,
        categoryId: String
    ) {
        // Filter ids are visited in list order, and a later filter that writes the same label
        // replaces the earlier value in the bundle. Ids with no entry in filterData are skipped,
        // and keys not matched below leave the bundle untouched, so the defaults from
        // createDefaultParams stay.
        for (filterAttributeId in filterAttributeIds) {
            val filterAttribute = filterData[filterAttributeId]
            if (filterAttribute != null) {
                // The selected value is looked up in the shared SearchQuery.searchParams by the
                // filter's key, not in any map passed to this class; a missing entry is treated by
                // each helper as no selection.
                val selectedValue = SearchQuery.searchParams[filterAttribute.filter?.key]
                val key = filterAttribute.filter?.key

                when (key) {
                    // A non-blank selection records "no", while an empty selection records "yes"
                    // only when the attribute offers the filter's default value.
                    FilterKey.SEARCH_INCLUDE.value -> {
                        putYesNoParam(
                            selectedValue,
                            filterAttribute,
                            eventParams,
                            FilterLabel.SEARCH_SEARCH_INCLUDE.value
                        )
                    }

                    // Writes the snake-cased name of the chosen value without its id; with nothing
                    // chosen, the placeholder or the literal "no" is written.
                    FilterKey.SHOW_ONLY_URGENT.value -> {
                        putNameOrPlaceholderParam(
                            selectedValue,
                            filterAttribute,
                            eventParams,
                            "no",
                            FilterLabel.SHOW_ONLY_URGENT.value
                        )
                    }

                    // Single-choice filters like this one write "id | name" for the chosen value,
                    // and otherwise the placeholder or, failing that, the given default.
                    FilterKey.AD_CONDITION.value -> {
                        putSingleValueParam(
                            selectedValue,
                            filterAttribute,
                            eventParams,
                            "all_condition",
                            FilterLabel.AD_CONDITION.value
                        )
                    }

                    FilterKey.VEHICLES_CAR_TYPE.value -> {
                        putSingleValueParam(
                            selectedValue,
                            filterAttribute,
                            eventParams,
                            "all_car_type",
                            FilterLabel.VEHICLES_CAR_TYPE.value
                        )
                    }

                    // Car and motorcycle makes share one label, so whichever appears later in the
                    // list wins.
                    FilterKey.CAR_MAKE.value, FilterKey.MOTORCYCLE_MAKE.value -> {
                        putSingleValueParam(
                            selectedValue,
                            filterAttribute,
                            eventParams,
                            "all_brands",
                            FilterLabel.VEHICLES_MAKE.value
                        )
                    }

                    // Models need the whole filterData because their values are grouped under the
                    // currently selected make; see putModelParams.
                    FilterKey.CAR_MODEL.value, FilterKey.MOTORCYCLE_MODEL.value -> {
                        putModelParams(
                            selectedValue,
                            filterData,
                            filterAttribute,
                            eventParams,
                            "all_models",
                            FilterLabel.VEHICLES_MODEL.value
                        )
                    }

                    // Range filters write "min-max" only when the selection contains a dash;
                    // otherwise the seeded "any-any" or "none-none" stays.
                    FilterKey.VEHICLES_MILEAGE.value -> {
                        putRangeParam(
                            selectedValue,
                            eventParams,
                            filterAttribute,
                            FilterLabel.VEHICLES_MILEAGE.value
                        )
                    }

                    FilterKey.VEHICLES_TRANSMISSION.value -> {
                        putSingleValueParam(
                            selectedValue,
                            filterAttribute,
                            eventParams,
                            "all_transmission",
                            FilterLabel.VEHICLES_TRANSMISSION.value
                        )
                    }

                    FilterKey.PRICE_RANGE.value -> {
                        putRangeParam(
                            selectedValue,
                            eventParams,
                            filterAttribute,
                            FilterLabel.PRICE_RANGE.value
                        )
                    }

                    FilterKey.VEHICLES_MANUFACTURED_YEAR_RANGE.value -> {
                        putRangeParam(
                            selectedValue,
                            eventParams,
                            filterAttribute,
                            FilterLabel.VEHICLES_MANUFACTURED_YEAR_RANGE.value
                        )
                    }

                    // Written only for the vehicle category; in any other category the subcategory
                    // label keeps its seeded "none".
                    FilterKey.CATEGORY_LEVEL_ONE.value -> {
                        if (SearchQuery.searchParams[SearchQuery.defaultCategoryFilterKey] == vehicleCategoryId) {
                            putSingleValueParam(
                                selectedValue,
                                filterAttribute,
                                eventParams,
                                "all",
                                FilterLabel.VEHICLES_CAR_PART_SUBCATEGORY.value
                            )
                        }
                    }

                    FilterKey.PROPERTIES_BEDROOM_RANGE.value -> {
                        putRangeParam(
                            selectedValue,
                            eventParams,
                            filterAttribute,
                            FilterLabel.PROPERTIES_BEDROOM_RANGE.value
                        )
                    }

                    // The same range value goes to one of two labels depending on the category in
                    // SearchQuery, so exactly one of the two size labels can change.
                    FilterKey.PROPERTIES_SIZE_RANGE.value -> {
                        when (SearchQuery.searchParams[SearchQuery.defaultCategoryFilterKey]) {
                            propertyCategoryId -> {
                                putRangeParam(
                                    selectedValue,
                                    eventParams,
                                    filterAttribute,
                                    FilterLabel.PROPERTIES_SIZE_ACRES_RANGE.value
                                )
                            }
                            else -> {
                                putRangeParam(
                                    selectedValue,
                                    eventParams,
                                    filterAttribute,
                                    FilterLabel.PROPERTIES_SIZE_SQFT_RANGE.value
                                )
                            }
                        }
                    }

                    // Property choice filters fall back to "none", which matches their seeded
                    // defaults.
                    FilterKey.PROPERTIES_OTHER_INFO.value -> {
                        putSingleValueParam(
                            selectedValue,
                            filterAttribute,
                            eventParams,
                            "none",
                            FilterLabel.PROPERTIES_OTHER_INFO.value
                        )
                    }

                    FilterKey.PROPERTIES_TITLE_TYPE.value -> {
                        putSingleValueParam(
                            selectedValue,
                            filterAttribute,
                            eventParams,
                            "none",
                            FilterLabel.PROPERTIES_TITLE_TYPE.value
                        )
                    }

                    FilterKey.PROPERTIES_TYPE.value -> {
                        putSingleValueParam(
                            selectedValue,
                            filterAttribute,
                            eventParams,
                            "none",
                            FilterLabel.PROPERTIES_TYPE.value
                        )
                    }

                    // Writes the same selection twice: the max part alone under the monthly rent
                    // label, and the full range under the price range label, replacing any price
                    // range written earlier in the loop.
                    FilterKey.PROPERTIES_MAX_MONTHLY_RENT.value -> {
                        putMaxRangeParam(
                            selectedValue,
                            eventParams,
                            filterAttribute,
                            FilterLabel.PROPERTIES_MAX_MONTHLY_RENT.value
                        )
                        putRangeParam(
                            selectedValue,
                            eventParams,
                            filterAttribute,
                            FilterLabel.PRICE_RANGE.value
                        )
                    }

                    // Multi-choice filters write the comma-joined ids that exist in the
                    // attribute's values; see putMultiValueParam.
                    FilterKey.PROPERTIES_FURNISHING.value -> {
                        putMultiValueParam(
                            selectedValue = selectedValue,
                            filterAttribute = filterAttribute,
                            eventParams = eventParams,
                            defaultValue = "none",
                            keyName = FilterLabel.PROPERTIES_FURNISHING.value
                        )
                    }

                    FilterKey.FACILITIES.value -> {
                        putMultiValueParam(
                            selectedValue = selectedValue,
                            filterAttribute = filterAttribute,
                            eventParams = eventParams,
                            defaultValue = "none",
                            keyName = FilterLabel.FACILITIES.value
                        )
                    }

                    FilterKey.PROPERTIES_ROOMMATE_GENDER.value -> {
                        putMultiValueParam(
                            selectedValue = selectedValue,
                            filterAttribute = filterAttribute,
                            eventParams = eventParams,
                            defaultValue = "none",
                            keyName = FilterLabel.PROPERTIES_ROOMMATE_GENDER.value
                        )
                    }

                    // categoryId must parse as an Int here, since toInt throws
                    // NumberFormatException otherwise, an empty id included. The parse happens
                    // only when this filter is reached.
                    FilterKey.CATEGORY_LEVEL_TWO.value -> {
                        when {
                            categoryId.toInt() in electronicsIdRange -> {
                                putSingleValueParam(
                                    selectedValue,
                                    filterAttribute,
                                    eventParams,
                                    "none",
                                    FilterLabel.ELECTRONICS_BRAND.value
                                )
                            }

                            categoryId.toInt() in fashionIdRange -> {
                                putMultiValueParam(
                                    selectedValue,
                                    filterAttribute,
                                    eventParams,
                                    "none",
                                    FilterLabel.FASHION_SIZE.value
                                )
                            }
                        }
                    }

                    FilterKey.ELECTRONIC_STORAGE.value -> {
                        putSingleValueParam(
                            selectedValue,
                            filterAttribute,
                            eventParams,
                            "none",
                            FilterLabel.ELECTRONICS_STORAGE.value
                        )
                    }

                    FilterKey.PROPERTIES_LAND_GRANT.value -> {
                        putMultiValueParam(
                            selectedValue = selectedValue,
                            filterAttribute = filterAttribute,
                            eventParams = eventParams,
                            defaultValue = "none",
                            keyName = FilterLabel.PROPERTIES_LAND_GRANT.value
                        )
                    }

                    // Build year is recorded as a range, while its seeded default is "none" rather
                    // than "none-none".
                    FilterKey.PROPERTIES_BUILD_YEAR.value -> {
                        putRangeParam(
                            selectedValue,
                            eventParams,
                            filterAttribute,
                            FilterLabel.PROPERTIES_BUILT_YEAR.value
                        )
                    }

                    FilterKey.PET_TYPE.value -> {
                        putSingleValueParam(
                            selectedValue,
                            filterAttribute,
                            eventParams,
                            "none",
                            FilterLabel.PET_TYPE.value
                        )
                    }

                    // The floor filter is recorded as a single value, not through putRangeParam.
                    FilterKey.PROPERTIES_FLOOR_RANGE.value -> {
                        putSingleValueParam(
                            selectedValue,
                            filterAttribute,
                            eventParams,
                            "none",
                            FilterLabel.PROPERTIES_FLOOR_RANGE.value
                        )
                    }

                    FilterKey.GENDER_TYPE.value -> {
                        putSingleValueParam(
                            selectedValue,
                            filterAttribute,
                            eventParams,
                            "none",
                            FilterLabel.GENDER_TYPE.value
                        )
                    }

                    // The fallback here is "all_preferred_ethnicity", while createDefaultParams
                    // seeds this label with "none".
                    FilterKey.PROPERTIES_PROPERTIES_PREFERRED_ETHNICITY.value -> {
                        putMultiValueParam(
                            selectedValue = selectedValue,
                            filterAttribute = filterAttribute,
                            eventParams = eventParams,
                            defaultValue = "all_preferred_ethnicity",
                            keyName = FilterLabel.PROPERTIES_PROPERTIES_PREFERRED_ETHNICITY.value
                        )
                    }
                }
            }
        }
    }

    /**
     * Must run before the filter helpers, which only overwrite these entries, so that the event
     * carries each seeded key even when its filter is absent or writes nothing. Choice labels
     * start as "none".
     */
    private fun createDefaultParams(): Bundle {
        return Bundle().apply {
            putString(FilterLabel.SEARCH_TITLE_ONLY.value, "yes")
            putString(
                FilterLabel.SHOW_ONLY_URGENT.value,
                "no"
            )
            putString(FilterLabel.AD_CONDITION.value, "none")
            putString(FilterLabel.VEHICLES_CAR_TYPE.value, "none")
            putString(FilterLabel.VEHICLES_MAKE.value, "none")
            putString(FilterLabel.VEHICLES_MODEL.value, "none")
            // Vehicle and price ranges start as "any-any", while the property ranges below start
            // as "none-none".
            putString(FilterLabel.VEHICLES_MILEAGE.value, "any-any")
            putString(FilterLabel.VEHICLES_TRANSMISSION.value, "none")
            putString(FilterLabel.PRICE_RANGE.value, "any-any")
            putString(FilterLabel.VEHICLES_MANUFACTURED_YEAR_RANGE.value, "any-any")
            putString(
                FilterLabel.VEHICLES_CAR_PART_SUBCATEGORY.value,
                "none"
            )
            putString(
                FilterLabel.PROPERTIES_BEDROOM_RANGE.value,
                "none-none"
            )
            putString(
                FilterLabel.PROPERTIES_SIZE_SQFT_RANGE.value,
                "none-none"
            )
            putString(FilterLabel.PROPERTIES_OTHER_INFO.value, "none")
            putString(
                FilterLabel.PROPERTIES_SIZE_ACRES_RANGE.value,
                "none-none"
            )
            putString(FilterLabel.PROPERTIES_TITLE_TYPE.value, "none")
            putString(FilterLabel.PROPERTIES_TYPE.value, "none")
            putString(
                FilterLabel.PROPERTIES_MAX_MONTHLY_RENT.value,
                "none"
            )
            putString(FilterLabel.PROPERTIES_FURNISHING.value, "none")
            putString(FilterLabel.FACILITIES.value, "none")
            putString(
                FilterLabel.PROPERTIES_ROOMMATE_GENDER.value,
                "none"
            )
            putString(
                FilterLabel.PROPERTIES_PROPERTIES_PREFERRED_ETHNICITY.value,
                "none"
            )
            putString(FilterLabel.ELECTRONICS_BRAND.value, "none")
            putString(FilterLabel.ELECTRONICS_STORAGE.value, "none")
            putString(FilterLabel.PROPERTIES_LAND_GRANT.value, "none")
            putString(FilterLabel.PROPERTIES_BUILT_YEAR.value, "none")
            putString(FilterLabel.FASHION_SIZE.value, "none")
            putString(FilterLabel.PET_TYPE.value, "none")
            putString(FilterLabel.PROPERTIES_FLOOR_RANGE.value, "none")
            putString(FilterLabel.GENDER_TYPE.value, "none")
        }
    }

    /**
     * Resolves a model id within the model group of the currently selected parent. The parent
     * attribute is found by the filter's parent key, and its selected id is read from
     * SearchQuery.searchParams. The value whose parentId matches that id supplies the childValues
     * searched for the model. Example: parent "5" selected and model "51" chosen finds the group
     * with parentId "5", then child "51", and writes "51 | " plus the snake-cased name.
     */
    private fun putModelParams(
        selectedValue: Any?,
        filterData: Map<String, FilterAttribute>,
        filterAttribute: FilterAttribute,
        eventParams: Bundle,
        defaultValue: String,
        keyName: String
    ) {
        if (selectedValue != null && !selectedValue.toString().isBlank()) {
            val parentKey = filterAttribute.filter?.parent
            // With no parent key, the chosen model is not recorded; the placeholder or default is
            // written instead, exactly as if nothing were selected.
            if (parentKey != null && !parentKey.isBlank()) {
                val parentFilterAttribute = filterData[parentKey]
                val parentFilterValueId =
                    parentFilterAttribute?.filter?.key?.let { SearchQuery.searchParams[it] }
                val filterAttributeValue = filterAttribute.values?.find {
                    // The parent's selected id is compared through its string form, so its type in
                    // searchParams does not matter.
                    it.parentId == parentFilterValueId.toString()
                }
                val selectedSubValue = filterAttributeValue?.childValues?.find {
                    it.id == selectedValue.toString()
                }

                // If no group matches the parent or the model id is not among its children,
                // nothing is written and the label keeps its earlier value.
                if (selectedSubValue != null) {
                    eventParams.putString(
                        keyName,
                        "${selectedSubValue.id} | ${selectedSubValue.name.toSnakeCase()}"
                    )
                }
            } else if (filterAttribute.filter?.placeholder.isNullOrBlank()) {
                eventParams.putString(keyName, defaultValue.toSnakeCase())
            } else {
                eventParams.putString(
                    keyName,
                    filterAttribute.filter?.placeholder?.toSnakeCase()
                )
            }
        } else if (filterAttribute.filter?.placeholder.isNullOrBlank()) {
            eventParams.putString(keyName, defaultValue.toSnakeCase())
        } else {
            eventParams.putString(
                keyName,
                filterAttribute.filter?.placeholder?.toSnakeCase()
            )
        }
    }

    /**
     * Keeps only selected ids that exist in the attribute's values, in selection order. Example:
     * "3,7,9" where 7 is unknown gives "3,9". The trailing comma added to all but the last id is
     * stripped again by removeSuffix in the join, so the output is the kept ids separated by
     * single commas. If none are kept, an empty string is written.
     */
    private fun putMultiValueParam(
        selectedValue: Any?,
        filterAttribute: FilterAttribute,
        eventParams: Bundle,
        defaultValue: String,
        keyName: String
    ) {
        if (selectedValue != null && !selectedValue.toString().isBlank()) {
            val finalVal = arrayListOf<String>()
            // Split on "," without trimming, so ids must match exactly, spaces included.
            val selectedValues = selectedValue.toString().split(",")
            selectedValues.forEach { value ->
                filterAttribute.values?.find { it.id == value } ?: return@forEach
                val idValue = if (value != selectedValues.last()) {
                    "$value,"
                } else {
                    value
                }
                finalVal.add(idValue)
            }
            eventParams.putString(keyName, finalVal.joinToString(",") { it.removeSuffix(",") })
        } else if (filterAttribute.filter?.placeholder.isNullOrBlank()) {
            eventParams.putString(keyName, defaultValue.toSnakeCase())
        } else {
            eventParams.putString(
                keyName,
                filterAttribute.filter?.placeholder?.toSnakeCase()
            )
        }
    }

    /**
     * Parses a "min-max" selection and maps each end to a display name: the append list's name
     * wins, then the prepend list's name, then the raw text. Example: "1000-5000" with a prepend
     * max item of id 5000 named "5,000" and no append items gives "1000-5,000" before toSnakeCase.
     * A selection without a dash, or a blank one, writes nothing, so the bundle default stays.
     */
    private fun putRangeParam(
        selectedValue: Any?,
        eventParams: Bundle,
        filterAttribute: FilterAttribute,
        keyName: String
    ) {
        if (selectedValue != null && !selectedValue.toString().isBlank()) {
            if (selectedValue.toString().contains("-")) {
                // Only the first two parts are used. A dash at either end leaves an empty part,
                // e.g. "1000-" gives "1000" and "", and the empty part is written as is unless an
                // item id matches it.
                val selectedValues = selectedValue.toString().split("-")

                val prepend = filterAttribute.filter?.prepend
                val prependMinData = prepend?.min
                val prependMin =
                    prependMinData?.find { minItem -> minItem.id.toString() == selectedValues[0] }
                val prependMaxData = prepend?.max
                val prependMax =
                    prependMaxData?.find { maxItem -> maxItem.id.toString() == selectedValues[1] }

                val append = filterAttribute.filter?.append
                val appendMinData = append?.min
                val appendMin =
                    appendMinData?.find { minItem -> minItem.id.toString() == selectedValues[0] }
                val appendMaxData = append?.max
                val appendMax =
                    appendMaxData?.find { maxItem -> maxItem.id.toString() == selectedValues[1] }

                val minValue = prependMin?.name ?: selectedValues[0]
                val maxValue = prependMax?.name ?: selectedValues[1]

                // The combined text goes through toSnakeCase, whereas putMaxRangeParam only
                // lowercases.
                eventParams.putString(
                    keyName,
                    "${appendMin?.name ?: minValue}-${appendMax?.name ?: maxValue}".toSnakeCase()
                )
            }
        }
    }

    /**
     * Records only the upper end of a "min-max" selection, with the same
     * append-over-prepend-over-raw precedence as putRangeParam. Example: "0-2000" with no matching
     * items writes "2000". Nothing is written without a dash or for a blank selection.
     */
    private fun putMaxRangeParam(
        selectedValue: Any?,
        eventParams: Bundle,
        filterAttribute: FilterAttribute,
        keyName: String
    ) {
        if (selectedValue != null && !selectedValue.toString().isBlank()) {
            if (selectedValue.toString().contains("-")) {
                val selectedValues = selectedValue.toString().split("-")

                val prepend = filterAttribute.filter?.prepend
                val prependMaxData = prepend?.max
                val prependMax =
                    prependMaxData?.find { maxItem -> maxItem.id.toString() == selectedValues[1] }

                val append = filterAttribute.filter?.append
                val appendMaxData = append?.max
                val appendMax =
                    appendMaxData?.find { maxItem -> maxItem.id.toString() == selectedValues[1] }

                val maxValue = prependMax?.name ?: selectedValues[1]

                eventParams.putString(keyName, (appendMax?.name ?: maxValue).lowercase())
            }
        }
    }

    private fun putYesNoParam(
        selectedValue: Any?,
        filterAttribute: FilterAttribute,
        eventParams: Bundle,
        keyName: String
    ) {
        // The result runs opposite to the selection: any non-blank selection writes "no", and only
        // an empty selection can write "yes".
        if (selectedValue != null && !selectedValue.toString().isBlank()) {
            eventParams.putString(keyName, "no")
        } else {
            val attributeDefaultItem =
                filterAttribute.values?.find { value -> value.id == filterAttribute.filter?.default }
            // Nothing is put when no value matches the filter's default
            val attributeDefaultItemId = attributeDefaultItem?.id
            if (attributeDefaultItemId != null) {
                if (attributeDefaultItemId == filterAttribute.filter?.default) {
                    eventParams.putString(keyName, "yes")
                } else {
                    eventParams.putString(keyName, "no")
                }
            }
        }
    }

    /**
     * Writes "id | name" for the chosen value, with the name passed through toSnakeCase; id "12"
     * gives "12 | " followed by that name. An id not found in the attribute's values writes
     * nothing, leaving the previous value. Without a selection, a non-blank placeholder wins over
     * defaultValue, and both are snake-cased.
     */
    private fun putSingleValueParam(
        selectedValue: Any?,
        filterAttribute: FilterAttribute,
        eventParams: Bundle,
        defaultValue: String,
        keyName: String
    ) {
        if (selectedValue != null && !selectedValue.toString().isBlank()) {
            val selectedValueData = filterAttribute.values?.find {
                it.id == selectedValue.toString()
            }
            if (selectedValueData != null) {
                eventParams.putString(
                    keyName,
                    "${selectedValueData.id} | ${selectedValueData.name.toSnakeCase()}"
                )
            }
        } else if (filterAttribute.filter?.placeholder.isNullOrBlank()) {
            eventParams.putString(keyName, defaultValue.toSnakeCase())
        } else {
            eventParams.putString(
                keyName,
                filterAttribute.filter?.placeholder?.toSnakeCase()
            )
        }
    }

    /**
     * Uses the same lookup as putSingleValueParam but writes only the snake-cased name. The
     * fallback defaultValue is written as given, without toSnakeCase, while a placeholder is still
     * snake-cased.
     */
    private fun putNameOrPlaceholderParam(
        selectedValue: Any?,
        filterAttribute: FilterAttribute,
        eventParams: Bundle,
        defaultValue: String,
        keyName: String
    ) {
        if (selectedValue != null && !selectedValue.toString().isBlank()) {
            val selectedValueData = filterAttribute.values?.find {
                it.id == selectedValue.toString()
            }
            if (selectedValueData != null) {
                eventParams.putString(keyName, selectedValueData.name.toSnakeCase())
            }
        } else if (filterAttribute.filter?.placeholder.isNullOrBlank()) {
            eventParams.putString(keyName, defaultValue)
        } else {
            eventParams.putString(keyName, filterAttribute.filter?.placeholder?.toSnakeCase())
        }
    }

    /**
     * Builds and sends one event. Order matters: defaults first, then filter params from
     * filterData, then the fixed keys in the apply block, so a fixed key overwrites a filter label
     * of the same name; ratings come last. The filterParams JSON is used only for the level-one
     * category names, while filter selections come from SearchQuery.searchParams.
     */
    fun trackSearch(
        context: Context,
        searchParams: Map<String, Any>,
        filterParams: JSONObject,
        filterData: Map<String, FilterAttribute>?,
        selectedCategory: JSONObject,
        selectedLocation: JSONObject,
        searchType: String,
        totalCount: Int,
        lastPageNo: Int,
        pageType: String,
        destinationUrl: String,
        buildingName: String,
        ratings: List<SurveyAnswerData>?
    ) {
        val defaultParams = createDefaultParams()

        // The search term is normalized only when present; a missing q yields "", and the
        // search_term key is then left out of the event.
        val searchTermInput = searchParams["q"]
        val searchTerm = searchTermInput?.toString()
            ?.let(CategoryNormalizer::normalizeCategory) ?: ""

        val sortBy = searchParams["sortby"]?.toString()
        val categoryIdJson = selectedCategory.optString("id", "")
        val categoryNameJson = selectedCategory.optString("name", "")
        val categoryIdJsonNew = CategoryNormalizer.mergeCategories(
            categoryIdJson, categoryNameJson,
            "0 | all_categories"
        )

        // When findCategory returns null, main_category is written as "0 | all_categories" without
        // calling mergeCategories; item_category_ uses the selected category directly.
        val categoryIdJsonNewLookup = CategoryLookup.findCategory(categoryIdJson, context)

        val categoryIdJsonNewLookupNew = categoryIdJsonNewLookup?.let {
            CategoryNormalizer.mergeCategories(
                it.id, it.name,
                "0 | all_categories"
            )
        } ?: "0 | all_categories"

        // Stays the NONE label unless a type is present in searchParams.
        var categoryLevelOne = EventLabel.NONE.value

        val searchParamsType = searchParams["type"]?.toString()

        if (searchParamsType != null) {
            categoryLevelOne = CategoryNormalizer.cleanTitle(resolveCategory(searchParamsType))
        }

        var categoryLevelTwo = EventLabel.NONE.value
        // Every entry of the level-one values is scanned with no early exit, so if two entries
        // share the id, the last one's name is used. With no selected id, no array or no match,
        // the label stays NONE.
        val searchParamsCateLevelOne = searchParams["category_level_one_id"]?.toString()
        if (searchParamsCateLevelOne != null) {
            val pCateLevelOneName =
                filterParams.optJSONObject("category_level_one")?.optJSONArray("values")
            if (pCateLevelOneName != null) {
                var i = 0

                while (i < pCateLevelOneName.length()) {
                    val cateValue = pCateLevelOneName.optJSONObject(i)
                    if (cateValue != null && cateValue.optString("id", "") == searchParamsCateLevelOne) {
                        val level1Name = cateValue.optString("name", "")
                        categoryLevelTwo = CategoryNormalizer.cleanTitle(level1Name)
                    }
                    i++
                }
            }
        }

        val totalCountString = totalCount.toString()
        // An adsby of "true" maps to COMPANY, any other present value to PRIVATE, and an absent
        // key leaves ALL.
        var sellerType = EventLabel.ALL.value

        val lastPageNoString = lastPageNo.toString()

        val searchParamsAdsBy = searchParams["adsby"]?.toString()

        if (searchParamsAdsBy != null) {
            sellerType = if (searchParamsAdsBy == "true") {
                EventLabel.COMPANY.value
            } else {
                EventLabel.PRIVATE.value
            }
        }

        // Region id and name default to empty strings before merging; the subarea below is written
        // raw and defaults to "none".
        val chosenItemsId = selectedLocation.optString("selectedRegionId", "")
        val chosenItemsName = selectedLocation.optString("selectedRegionName", "")
        val chosenItemsIdNew = CategoryNormalizer.mergeCategories(
            chosenItemsId, chosenItemsName,
            "0 | entire_malaysia"
        )

        val chosenItemsIdNewSubArea =
            selectedLocation.optString("selectedSubregionId", "none")

        // Called before the apply block so that the fixed keys written there take precedence;
        // categoryIdJson is the raw id, which addFilterParams parses as an Int for
        // category-level-two filters.
        addTypeAndOrderParams(filterData, defaultParams, categoryIdJson)

        defaultParams.apply {
            putString("user_action_status", "submit")
            putString("main_category", categoryIdJsonNewLookupNew)
            putString("item_category_", categoryIdJsonNew)
            putString("item_category2_", categoryLevelOne)
            putString("item_category3_", categoryLevelTwo)
            putString("region", chosenItemsIdNew)
            putString("subarea", chosenItemsIdNewSubArea)
            putString("item_seller_type", sellerType)
            putString("search_type", searchType)
            // user_type is the PRIVATE label regardless of sellerType.
            putString("user_type", EventLabel.PRIVATE.value)

            if (searchTerm.isNotEmpty()) {
                putString("search_term", searchTerm)
            }

            putString("last_result_page_no", lastPageNoString)
            putString("description", "Rate the Search")
            putString("destinationUrl", destinationUrl)
            putString("page_type", pageType)
            putString("result_count", totalCountString)
            // Only the presence of the escrow_enabled key matters; its value is not read.
            putString(
                "lanvomex_pp",
                if (searchParams.containsKey("escrow_enabled")) "yes" else "no"
            )
            // A missing sortby is passed to mapSortOrder as an empty string.
            putString(
                "sort",
                TrackingParams.mapSortOrder(sortBy ?: "")
            )
            // An empty building name is written as "none".
            putString(
                "building_name",
                if (buildingName.isNotEmpty()) buildingName else "none"
            )
        }

        // Only answers whose questionType equals "rating", ignoring case, are used. With several
        // such answers, the last one's value and user id replace earlier ones.
        ratings?.forEach { rating ->
            if (rating?.questionType.equals("rating", true)) {
                rating?.surveyAttributes?.value?.let {
                    defaultParams.putString(
                        "action_step",
                        "$it star"
                    )
                }
                // The user id goes through toInt and back to a string before it is written.
                rating?.surveyAttributes?.userId?.let {
                    defaultParams.putString(
                        "user_id_", it.toInt().toString()
                    )
                }
            }
        }

        // A new AnalyticsTracker is created on each call, and the bundle is a local built fresh
        // each time.
        AnalyticsTracker().trackRateTheSearch(defaultParams)
    }

    /**
     * Add type-specific filter parameters to event
     * @param filterData Map of filter data
     * @param eventParams The bundle to add parameters to
     * @param categoryId Category ID for category-specific logic
     */
    fun addTypeAndOrderParams(
        filterData: Map<String, FilterAttribute>?,
        eventParams: Bundle,
        categoryId: String
    ) {
        // Nothing is added when filterData is null. The selected search type's own parameter list,
        // when present, decides which filters are recorded; otherwise the type filter's order list
        // is used. Example: a matching type value with a parameter list records only those ids,
        // and a type with no match or a null list falls back to order.
        filterData?.let { data ->
            var isAddOrderParams = true
            val searchTypeData = data["type"]
            if (searchTypeData != null) {
                // The selected type is read from SearchQuery.searchParams and compared with each
                // value id; if none matches, the order fallback applies.
                val selectedSearchAttribute = searchTypeData.values?.find { it.id == SearchQuery.searchParams["type"] }
                selectedSearchAttribute?.parameter?.let { parameter ->
                    addFilterParams(eventParams, parameter, data, categoryId)
                    // Cleared only when a parameter list exists, even an empty one, so an empty
                    // list records no filters and still suppresses the order fallback.
                    isAddOrderParams = false
                }
            }

            if (searchTypeData != null && searchTypeData.filter?.order != null && isAddOrderParams) {
                addFilterParams(eventParams, searchTypeData.filter?.order!!, data, categoryId)
            }
        }
    }
}
