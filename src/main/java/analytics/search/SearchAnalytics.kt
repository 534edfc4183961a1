/*
 * Builds analytics payloads for the ad list, search and saved-search screens and hands them to
 * AnalyticsTracker.builder or GtmTracker. Most public track methods fill an Android Bundle with
 * event or page keys, then run the same helper chain (addCategoryParams, addLocationParams,
 * addKeywordParam, addAttributeParams) before sending. Those helpers read the global SearchQuery
 * state and write one entry per tracked dimension. Each helper takes a TrackingSource that picks
 * AdSearchParam key names for PAGE and SearchPageParam key names for SEARCH. Category params must
 * be written before attribute params, because the sub-category filter only overwrites category
 * keys already present. Flags in the companion object are set from outside; they gate the keyword
 * event and enrich the search-now event.
 */
package analytics.search

import android.content.Context
import android.os.Bundle
import analytics.AnalyticsTracker
import app.tracking.EventAction
import app.tracking.EventLabel
import app.tracking.EventParam
import app.tracking.GtmTracker
import app.tracking.PageName2
import app.tracking.ScreenName
import app.tracking.TrackingField
import app.ui.util.toSnakeCase
import com.melnotix.model.category.Category
import com.melnotix.model.filter.FilterAttribute
import com.melnotix.model.listing.SearchQuery
import com.melnotix.model.location.Area

/**
 * Instances hold only the two category id constants, so any instance gives the same output; the
 * mutable flags live in the companion object and are shared by every instance.
 */
class SearchAnalytics {

    /**
     * Compared with SearchQuery.searchParams[SearchQuery.defaultCategoryFilterKey] in
     * addFilterParams; on a match the size range goes under the acres key, otherwise under the
     * sqft key.
     */
    private val propertiesCategoryId = "2080"
    /**
     * Compared with the same default category search param; on a match the level-one category
     * filter goes under the car part subcategory key with placeholder "all", otherwise under the
     * item type key.
     */
    private val carPartsCategoryId = "1060"

    /**
     * Sends the ad list page view as PAGE_METADATA, with campaign and visitor params, page type,
     * paging numbers, view type, and the full category, location, keyword and filter set under the
     * PAGE key names.
     */
    fun trackAdListPageView(
        context: Context,
        pageNumber: Int?,
        numberOfAds: Int?,
        viewType: String?,
        selectedCategoryTree: MutableList<Category>,
        attributesMap: Map<String, FilterAttribute>?
    ) {
        // Campaign params and the visitor identifier are added by the shared builder, so page
        // views carry them while the click events below, which skip these calls, do not.
        val bundle = Bundle()
        AnalyticsTracker.builder.putCampaignParams(context, bundle)
        AnalyticsTracker.builder.putVisitorIdentifier(bundle)
        // Only an exact 0 selects the no-results page type; a null count, like any positive count,
        // falls to the plain ad list type.
        if (numberOfAds == 0) {
            bundle.putString(AdSearchParam.PAGE_TYPE.value, PageName2.AD_LIST_NO_RESULTS.value)
        } else {
            bundle.putString(AdSearchParam.PAGE_TYPE.value, PageName2.AD_LIST.value)
        }
        // String templates render a null Int as the text "null", so a missing page number or ad
        // count still produces an entry in the bundle.
        bundle.putString(AdSearchParam.PAGE_NUMBER.value, "$pageNumber")
        bundle.putString(AdSearchParam.NUMBER_OF_ADS.value, "$numberOfAds")
        bundle.putString(AdSearchParam.VIEW_TYPE.value, viewType)

        // Categories
        addCategoryParams(
            TrackingSource.PAGE, selectedCategoryTree, bundle
        )
        // Region & Area
        addLocationParams(TrackingSource.PAGE, bundle)
        // Keyword
        addKeywordParam(TrackingSource.PAGE, bundle)
        // Add filter metadata
        addAttributeParams(TrackingSource.PAGE, attributesMap, bundle)

        // Inspected cars trackings
        if (SearchQuery.searchParams.containsKey("inspection_done") &&
            SearchQuery.searchParams["inspection_done"] == "true"
        ) {
            // The page name label is added only when the inspection_done search param holds
            // exactly the string "true"; any other value, or no key, leaves PAGE_NAME unset.
            bundle.putString(
                EventLabel.PAGE_NAME.value,
                EventLabel.INSPECTED_CARS.value
            )
        }

        // TrackingField.PAGE_METADATA is the field the builder sends this bundle under; the click
        // events in this class use TRACK_EVENT and trackSearchNow uses SEARCH_METADATA.
        AnalyticsTracker.builder.sendGtmEvent(
            context,
            bundle,
            TrackingField.PAGE_METADATA
        )
    }

    /** Sends the page view of the property apartment directory, with the shared location and keyword. */
    fun trackListingPageView(context: Context) {
        val bundle = Bundle()
        AnalyticsTracker.builder.putCampaignParams(context, bundle)
        AnalyticsTracker.builder.putVisitorIdentifier(bundle)
        // No category tree or filter attributes are added here, so this payload carries only page
        // type, campaign, visitor, location and keyword entries.
        bundle.putString(AdSearchParam.PAGE_TYPE.value, PageName2.PROPERTY_APARTMENT_DIRECTORY.value)
        addLocationParams(TrackingSource.PAGE, bundle)
        addKeywordParam(TrackingSource.PAGE, bundle)
        AnalyticsTracker.builder.sendGtmEvent(context, bundle, TrackingField.PAGE_METADATA)
    }

    /**
     * Delegates straight to GtmTracker with the list id and item name as labels; no Bundle is
     * built and no search state is attached.
     */
    fun trackListItemClick(context: Context, listId: String, itemName: String,) {
        GtmTracker.trackActionWithLabels(
            context,
            EventAction.CLICK,
            ScreenName.AD_LIST_SECTION,
            listId,
            itemName
        )
    }

    // Note : CLICK / NAVIGATION_HEADER / SEARCH
    fun trackNavigationSearchClick(context: Context) {
        // Uses the enum-label variant of GtmTracker, so only action, screen and the SEARCH label
        // are sent, with none of the SearchQuery dimensions.
        GtmTracker.trackEnumLabelEvent(
            context,
            EventAction.CLICK,
            ScreenName.NAVIGATION_HEADER,
            EventLabel.SEARCH
        )
    }

    fun trackListItemImpression(context: Context, listId: String, itemName: String,) {
    }

    /**
     * Sends a section click on the ad list with the lowercased label, plus the category, location,
     * keyword and filter entries under PAGE key names.
     */
    fun trackSectionClick(
        context: Context,
        selectedCategoryTree: MutableList<Category>,
        attributesMap: Map<String, FilterAttribute>?,
        label: String
    ) {
        // The whole event depends on the global SearchQuery.selectedCategory: when it is null
        // nothing is sent, and the category entries still come from the selectedCategoryTree
        // argument, not from this category.
        val parentCategory = SearchQuery.selectedCategory
        parentCategory?.apply {
            val bundle = Bundle()
            bundle.putString(
                EventParam.EVENT_ACTION_KEY.value,
                EventAction.CLICK.value
            )
            bundle.putString(
                EventParam.EVENT_CATEGORY_KEY.value,
                ScreenName.AD_LIST_SECTION.value
            )
            // The label is only lowercased, not snake-cased, so a label "Top Picks" is sent as
            // "top picks" with the space kept.
            bundle.putString(
                EventParam.EVENT_LABEL_KEY.value,
                label.lowercase()
            )
            // The page type is always the plain ad list here, whatever the result count.
            bundle.putString(AdSearchParam.PAGE_TYPE.value, PageName2.AD_LIST.value)
            // Add categories
            addCategoryParams(TrackingSource.PAGE, selectedCategoryTree, bundle)
            // Region & Area
            addLocationParams(TrackingSource.PAGE, bundle)
            // Keyword
            addKeywordParam(TrackingSource.PAGE, bundle)
            // Add filter metadata
            addAttributeParams(TrackingSource.PAGE, attributesMap, bundle)

            // Sent as TRACK_EVENT, with no campaign params or visitor identifier.
            AnalyticsTracker.builder.sendGtmEvent(
                context,
                bundle,
                TrackingField.TRACK_EVENT
            )
        }
    }

    /**
     * Sends the header search click once per keyword search, carrying the same search dimensions
     * as a page view but as a TRACK_EVENT.
     */
    fun trackKeywordSearch(
        context: Context,
        pageNumber: Int?,
        selectedCategoryTree: MutableList<Category>,
        attributesMap: Map<String, FilterAttribute>?
    ) {
        // Both a keyword in SearchQuery.searchParams and the companion's keywordTrackPending flag
        // are needed; the flag is set through setKeywordTrackPending and cleared below, so one
        // arming yields at most one event.
        if (SearchQuery.searchParams.containsKey(FilterKey.KEYWORD.value) &&
            keywordTrackPending) {
            val bundle = Bundle()
            AnalyticsTracker.builder.putCampaignParams(context, bundle)
            AnalyticsTracker.builder.putVisitorIdentifier(bundle)
            bundle.putString(
                EventParam.EVENT_ACTION_KEY.value,
                EventAction.CLICK.value
            )
            bundle.putString(
                EventParam.EVENT_CATEGORY_KEY.value,
                ScreenName.NAVIGATION_HEADER.value
            )
            bundle.putString(
                EventParam.EVENT_LABEL_KEY.value,
                EventLabel.SEARCH.value
            )
            // The no-results page type is chosen only when pageNumber is exactly 0; null and every
            // other value give the plain ad list type.
            if (pageNumber == 0) {
                bundle.putString(AdSearchParam.PAGE_TYPE.value, PageName2.AD_LIST_NO_RESULTS.value)
            } else {
                bundle.putString(AdSearchParam.PAGE_TYPE.value, PageName2.AD_LIST.value)
            }

            // Categories
            addCategoryParams(TrackingSource.PAGE, selectedCategoryTree, bundle)
            // Region & Area
            addLocationParams(TrackingSource.PAGE, bundle)
            // Keyword
            addKeywordParam(TrackingSource.PAGE, bundle)
            // Add filter metadata
            addAttributeParams(TrackingSource.PAGE, attributesMap, bundle)

            AnalyticsTracker.builder.sendGtmEvent(
                context,
                bundle,
                TrackingField.TRACK_EVENT
            )
            // Cleared only after a send, so later calls, such as the next page load, send nothing
            // until setKeywordTrackPending(true) is called again.
            keywordTrackPending = false
        }
    }

    /**
     * Sends a featured-filter click whose label joins the selected category's parent name, its
     * name and the given label; nothing is sent when SearchQuery.selectedCategory is null.
     */
    fun trackFilterCategoryClick(
        context: Context,
        selectedCategoryTree: MutableList<Category>,
        attributesMap: Map<String, FilterAttribute>?,
        label: String
    ) {
        val category = SearchQuery.selectedCategory
        category?.apply {
            // Each of the three parts is passed through toSnakeCase before GtmTracker.joinLabels
            // combines them into one label.
            val title = GtmTracker.joinLabels(
                this.parentName.toSnakeCase(),
                this.name.toSnakeCase(),
                label.toSnakeCase()
            )

            val bundle = Bundle()
            bundle.putString(
                EventParam.EVENT_ACTION_KEY.value,
                EventAction.CLICK.value
            )
            bundle.putString(
                EventParam.EVENT_CATEGORY_KEY.value,
                ScreenName.FEATURED_FILTER.value
            )
            bundle.putString(
                EventParam.EVENT_LABEL_KEY.value,
                title
            )
            // The page type is fixed to the plain ad list, as in the other click events.
            bundle.putString(AdSearchParam.PAGE_TYPE.value, PageName2.AD_LIST.value)

            // Add categories
            addCategoryParams(TrackingSource.PAGE, selectedCategoryTree, bundle)
            // Region & Area
            addLocationParams(TrackingSource.PAGE, bundle)
            // Keyword
            addKeywordParam(TrackingSource.PAGE, bundle)
            // Add filter metadata
            addAttributeParams(TrackingSource.PAGE, attributesMap, bundle)

            AnalyticsTracker.builder.sendGtmEvent(
                context,
                bundle,
                TrackingField.TRACK_EVENT
            )
        }
    }

    /**
     * Delegates to GtmTracker with four labels in the order list id, item name, row position,
     * position; the receiving side depends on that order.
     */
    fun trackFeaturedAdClick(
        context: Context,
        listId: String,
        itemName: String,
        rowPosition: String,
        position: String
    ) {
        GtmTracker.trackActionWithLabels(
            context,
            EventAction.CLICK,
            ScreenName.FEATURED_ADS,
            listId,
            itemName,
            rowPosition,
            position
        )
    }

    /**
     * Sends the save confirmation of a saved search: the same SAVE_PROMPT action and
     * MY_SAVED_SEARCH category as trackSavePrompt, but with the SAVE label and an extra
     * seller-type entry.
     */
    fun trackSavedSearchClick(
        context: Context,
        selectedCategoryTree: MutableList<Category>,
        attributesMap: Map<String, FilterAttribute>?,
        adSellerType: String
    ) {
        val bundle = Bundle()
        bundle.putString(
            EventParam.EVENT_ACTION_KEY.value,
            EventAction.SAVE_PROMPT.value
        )
        bundle.putString(
            EventParam.EVENT_CATEGORY_KEY.value,
            ScreenName.MY_SAVED_SEARCH.value
        )
        bundle.putString(
            EventParam.EVENT_LABEL_KEY.value,
            EventLabel.SAVE.value
        )
        bundle.putString(AdSearchParam.PAGE_TYPE.value, PageName2.AD_LIST.value)
        // The seller type is written as passed, without snake-casing.
        bundle.putString(AdSearchParam.AD_SELLER_TYPE.value, adSellerType)

        // Categories
        addCategoryParams(TrackingSource.PAGE, selectedCategoryTree, bundle)
        // Region & Area
        addLocationParams(TrackingSource.PAGE, bundle)
        // Keyword
        addKeywordParam(TrackingSource.PAGE, bundle)
        // Add filter metadata
        addAttributeParams(TrackingSource.PAGE, attributesMap, bundle)

        AnalyticsTracker.builder.sendGtmEvent(
            context,
            bundle,
            TrackingField.TRACK_EVENT
        )
    }

    // Tracks Mobile search
    fun trackSearchNow(
        context: Context,
        pageNumber: Int?,
        selectedCategoryTree: MutableList<Category>,
        attributesMap: Map<String, FilterAttribute>?
    ) {
        // This search event uses the SEARCH key names throughout and is sent as SEARCH_METADATA,
        // with no campaign or visitor params.
        val bundle = Bundle()
        bundle.putString(
            EventParam.EVENT_ACTION_KEY.value,
            EventAction.CLICK.value
        )
        bundle.putString(
            EventParam.EVENT_CATEGORY_KEY.value,
            ScreenName.MAIN_SEARCH.value
        )
        bundle.putString(
            EventParam.EVENT_LABEL_KEY.value,
            EventLabel.SEARCH_NOW.value
        )
        // The no-results type is chosen only when pageNumber is exactly 0; null falls to the plain
        // ad list type.
        if (pageNumber == 0) {
            bundle.putString(AdSearchParam.PAGE_TYPE.value, PageName2.AD_LIST_NO_RESULTS.value)
        } else {
            bundle.putString(AdSearchParam.PAGE_TYPE.value, PageName2.AD_LIST.value)
        }

        // Categories
        addCategoryParams(TrackingSource.SEARCH, selectedCategoryTree, bundle)
        // Region & Area
        addLocationParams(TrackingSource.SEARCH, bundle)
        // Keyword
        addKeywordParam(TrackingSource.SEARCH, bundle)
        // Add filter metadata
        addAttributeParams(TrackingSource.SEARCH, attributesMap, bundle)

        // suggestionShown is never reset in this class, so the value stays "yes" on later searches
        // until setSuggestionShown(false) is called.
        if (suggestionShown) {
            bundle.putString(
                SearchPageParam.SEARCH_SUGGESTION.value,
                "yes"
            )
        } else {
            bundle.putString(
                SearchPageParam.SEARCH_SUGGESTION.value,
                "no"
            )
        }
        // Carries whatever setSearchType last stored, or "none" if nothing was set since the
        // previous search-now event.
        bundle.putString(
            SearchPageParam.SEARCH_TYPE.value,
            searchType
        )
        AnalyticsTracker.builder.sendGtmEvent(
            context,
            bundle,
            TrackingField.SEARCH_METADATA
        )

        // Reset after sending, so a search type describes one search only; the next event reports
        // "none" unless setSearchType is called again first.
        searchType = "none"
    }

    /**
     * Sends the attempt to save a search (SAVE_PROMPT action, ATTEMPT label) with the ad list page
     * type and the usual search dimensions under PAGE key names.
     */
    fun trackSavePrompt(
        context: Context,
        selectedCategoryTree: MutableList<Category>,
        attributesMap: Map<String, FilterAttribute>?
    ) {
        val bundle = Bundle()
        bundle.putString(
            EventParam.EVENT_ACTION_KEY.value,
            EventAction.SAVE_PROMPT.value
        )
        bundle.putString(
            EventParam.EVENT_CATEGORY_KEY.value,
            ScreenName.MY_SAVED_SEARCH.value
        )
        bundle.putString(
            EventParam.EVENT_LABEL_KEY.value,
            EventLabel.ATTEMPT.value
        )
        bundle.putString(AdSearchParam.PAGE_TYPE.value, PageName2.AD_LIST.value)

        // Categories
        addCategoryParams(TrackingSource.PAGE, selectedCategoryTree, bundle)
        // Region & Area
        addLocationParams(TrackingSource.PAGE, bundle)
        // Keyword
        addKeywordParam(TrackingSource.PAGE, bundle)
        // Add filter metadata
        addAttributeParams(TrackingSource.PAGE, attributesMap, bundle)

        AnalyticsTracker.builder.sendGtmEvent(
            context,
            bundle,
            TrackingField.TRACK_EVENT
        )
    }

    /**
     * Writes one entry per category depth found in the tree: level 0 to the category key, 1 to the
     * subcategory key, 2 to the level-3 key, each as "id | name" with the name snake-cased.
     */
    private fun addCategoryParams(
        source: TrackingSource,
        selectedCategoryTree: MutableList<Category>, bundle: Bundle) {
        // Levels other than 0, 1 and 2 are ignored, and a later entry at the same level replaces
        // an earlier one because putString overwrites the key. A level-1 category with id 5 and
        // name "Cars" gives "5 | " plus the snake-cased name under the subcategory key; a null id
        // is written as 0.
        selectedCategoryTree.forEach { category ->
            when(category.level) {
                0 -> {
                    bundle.putString(
                        if (source == TrackingSource.SEARCH) {
                            SearchPageParam.SEARCH_PAGE_CATEGORY.value
                        } else {
                            AdSearchParam.PAGE_CATEGORY.value
                        },
                        "${category.id ?: 0} | ${category.name.toSnakeCase()}"
                    )
                }
                1 -> {
                    bundle.putString(
                        if (source == TrackingSource.SEARCH) {
                            SearchPageParam.SEARCH_PAGE_SUBCATEGORY.value
                        } else {
                            AdSearchParam.PAGE_SUBCATEGORY.value
                        },
                        "${category.id ?: 0} | ${category.name.toSnakeCase()}"
                    )
                }
                2 -> {
                    bundle.putString(
                        if (source == TrackingSource.SEARCH) {
                            SearchPageParam.SEARCH_PAGE_CATEGORY_LEVEL_3.value
                        } else {
                            AdSearchParam.PAGE_CATEGORY_LEVEL_3.value
                        },
                        "${category.id ?: 0} | ${category.name.toSnakeCase()}"
                    )
                }
            }
        }
    }

    /**
     * Picks which filter keys to report from the "type" attribute. If the currently selected type
     * value lists its own parameter keys, only those are reported; otherwise the type filter's
     * order list is used. Nothing is written when the map or its "type" entry is missing.
     */
    private fun addAttributeParams(
        source: TrackingSource,
        attributesMap: Map<String, FilterAttribute>?, bundle: Bundle) {
        // Cleared once a selected type's parameter list has been used, so the order list is not
        // processed as well and the same keys are not written twice.
        var canAddOrderAttr = true
            attributesMap?.let { map ->
                val typeAttr = map["type"]
                typeAttr?.apply {
                    values?.apply {
                        // The selected type value is the first entry whose id equals
                        // SearchQuery.searchParams["type"]; with no match, or a null parameter
                        // list, the order list applies instead.
                        val selected = firstOrNull { selected ->
                            selected.id == SearchQuery.searchParams["type"]
                        }
                        selected?.let {
                            it.parameter?.let { typeAttributeList ->
                                addFilterParams(
                                    source, bundle, typeAttributeList, map
                                )
                                canAddOrderAttr = false
                            }
                        }
                    }
                }
                // Reached for the order fallback. For example, with searchParams["type"] = "s" and
                // an entry "s" whose parameter list is ["price"], only "price" is processed and
                // the order list is skipped.
                typeAttr?.filter?.order?.let { order ->
                    if (canAddOrderAttr) {
                        addFilterParams(
                            source, bundle, order, map
                        )
                    }
                }
            }
    }

    /**
     * Maps each listed attribute to one bundle entry by its filter key, using the value currently
     * selected in SearchQuery.searchParams and one formatter per kind of filter: name only, id and
     * name, range, multi-value, parent-dependent child, sort id, or fixed default text.
     */
    private fun addFilterParams(
        source: TrackingSource,
        bundle: Bundle,
        paramList: List<String>,
        attributesMap: Map<String, FilterAttribute>) {

        // distinct() keeps a key listed twice from being formatted twice; keys without an entry in
        // attributesMap are skipped.
        paramList.distinct().forEach { attrKey ->
            attributesMap[attrKey]?.let { filterAttr ->
                val selectedValue = SearchQuery.searchParams[filterAttr.filter.key]
                // The branch is chosen by the attribute's filter.key, not by the list key; a
                // filter key not listed below writes nothing.
                when(filterAttr.filter.key) {
                    FilterKey.AD_TYPE.value -> {
                        addNameParam(
                            selectedValue,
                            filterAttr,
                            bundle,
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_AD_TYPE.value
                            } else {
                                AdSearchParam.AD_TYPE.value
                            }
                        )
                    }
                    FilterKey.AD_CONDITION.value -> {
                        addValueWithPlaceholder(
                            selectedValue,
                            filterAttr,
                            bundle,
                            "all_condition",
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_AD_CONDITION.value
                            } else {
                                AdSearchParam.AD_CONDITION.value
                            }
                        )
                    }
                    FilterKey.PRICE_RANGE.value -> {
                        addRangeParam(
                            selectedValue,
                            bundle,
                            filterAttr,
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_PRICE_RANGE.value
                            } else {
                                AdSearchParam.PRICE_RANGE.value
                            }
                        )
                    }
                    FilterKey.VEHICLES_CAR_TYPE.value -> {
                        addValueWithPlaceholder(
                            selectedValue,
                            filterAttr,
                            bundle,
                            "all_car_type",
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_VEHICLES_CAR_TYPE.value
                            } else {
                                AdSearchParam.VEHICLES_CAR_TYPE.value
                            }
                        )
                    }
                    FilterKey.CAR_MAKE.value, FilterKey.MOTORCYCLE_MAKE.value -> {
                        addValueWithPlaceholder(
                            selectedValue,
                            filterAttr,
                            bundle,
                            "all_brands",
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_VEHICLES_MAKE.value
                            } else {
                                AdSearchParam.VEHICLES_MAKE.value
                            }
                        )
                    }
                    FilterKey.CAR_MODEL.value, FilterKey.MOTORCYCLE_MODEL.value -> {
                        addChildValueParam(
                            selectedValue,
                            attributesMap,
                            filterAttr,
                            bundle,
                            "all_models",
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_VEHICLES_MODEL.value
                            } else {
                                AdSearchParam.VEHICLES_MODEL.value
                            }
                        )
                    }
                    FilterKey.VEHICLES_MILEAGE.value -> {
                        addRangeParam(
                            selectedValue,
                            bundle,
                            filterAttr,
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_VEHICLES_MILEAGE.value
                            } else {
                                AdSearchParam.VEHICLES_MILEAGE.value
                            }
                        )
                    }
                    FilterKey.VEHICLES_TRANSMISSION.value -> {
                        addValueWithPlaceholder(
                            selectedValue,
                            filterAttr,
                            bundle,
                            "all_transmission",
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_VEHICLES_TRANSMISSION.value
                            } else {
                                AdSearchParam.VEHICLES_TRANSMISSION.value
                            }
                        )
                    }
                    FilterKey.VEHICLES_MANUFACTURED_YEAR_RANGE.value -> {
                        addRangeParam(
                            selectedValue,
                            bundle,
                            filterAttr,
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_SEARCH_VEHICLES_MANUFACTURED_YEAR_RANGE.value
                            } else {
                                AdSearchParam.VEHICLES_MANUFACTURED_YEAR_RANGE.value
                            }
                        )
                    }
                    FilterKey.PROPERTIES_BEDROOM_RANGE.value -> {
                        addRangeParam(
                            selectedValue,
                            bundle,
                            filterAttr,
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_PROPERTIES_BEDROOM_RANGE.value
                            } else {
                                AdSearchParam.PROPERTIES_BEDROOM_RANGE.value
                            }
                        )
                    }
                    FilterKey.PROPERTIES_SIZE_RANGE.value -> {
                        // The size range key depends on the default category search param: a match
                        // with propertiesCategoryId reports it under the acres key, any other
                        // value under the sqft key.
                        if(SearchQuery.searchParams[SearchQuery.defaultCategoryFilterKey] == propertiesCategoryId) {
                            addRangeParam(
                                selectedValue,
                                bundle,
                                filterAttr,
                                if (source == TrackingSource.SEARCH) {
                                    SearchPageParam.SEARCH_PROPERTIES_SIZE_ACRES_RANGE.value
                                } else {
                                    AdSearchParam.PROPERTIES_SIZE_ACRES_RANGE.value
                                }
                            )
                        }
                        else {
                            addRangeParam(
                                selectedValue,
                                bundle,
                                filterAttr,
                                if (source == TrackingSource.SEARCH) {
                                    SearchPageParam.SEARCH_PROPERTIES_SIZE_SQFT_RANGE.value
                                } else {
                                    AdSearchParam.PROPERTIES_SIZE_SQFT_RANGE.value
                                }
                            )
                        }
                    }
                    FilterKey.PROPERTIES_OTHER_INFO.value -> {
                        addValueWithPlaceholder(
                            selectedValue,
                            filterAttr,
                            bundle,
                            "all_other_info",
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_PROPERTIES_OTHER_INFO.value
                            } else {
                                AdSearchParam.PROPERTIES_OTHER_INFO.value
                            }
                        )
                    }
                    FilterKey.PROPERTIES_TITLE_TYPE.value -> {
                        addValueWithPlaceholder(
                            selectedValue,
                            filterAttr,
                            bundle,
                            "all_title_type",
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_PROPERTIES_TITLE_TYPE.value
                            } else {
                                AdSearchParam.PROPERTIES_TITLE_TYPE.value
                            }
                        )
                    }
                    FilterKey.PROPERTIES_TYPE.value -> {
                        addValueWithPlaceholder(
                            selectedValue,
                            filterAttr,
                            bundle,
                            "all_property_type",
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_PROPERTIES_TYPE.value
                            } else {
                                AdSearchParam.PROPERTIES_TYPE.value
                            }
                        )
                    }
                    FilterKey.PROPERTIES_MAX_MONTHLY_RENT.value -> {
                        addRangeParam(
                            selectedValue,
                            bundle,
                            filterAttr,
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_PROPERTIES_MAX_MONTHLY_RENT.value
                            } else {
                                AdSearchParam.PROPERTIES_MAX_MONTHLY_RENT.value
                            }
                        )
                    }
                    FilterKey.PROPERTIES_ROOMMATE_GENDER.value -> {
                        addValueWithPlaceholder(
                            selectedValue,
                            filterAttr,
                            bundle,
                            "all_roommate_preferences",
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_PROPERTIES_ROOMMATE_GENDER.value
                            } else {
                                AdSearchParam.PROPERTIES_ROOMMATE_GENDER.value
                            }
                        )
                    }
                    FilterKey.PROPERTIES_FURNISHING.value -> {
                        addMultiValueParam(
                            selectedValue,
                            filterAttr,
                            bundle,
                            "all_furnished",
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_PROPERTIES_FURNISHING.value
                            } else {
                                AdSearchParam.PROPERTIES_FURNISHING.value
                            }
                        )
                    }
                    FilterKey.PROPERTIES_PROPERTIES_PREFERRED_ETHNICITY.value -> {
                        addMultiValueParam(
                            selectedValue,
                            filterAttr,
                            bundle,
                            "all_preferred_ethnicity",
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_PROPERTIES_PROPERTIES_PREFERRED_ETHNICITY.value
                            } else {
                                AdSearchParam.PROPERTIES_PROPERTIES_PREFERRED_ETHNICITY.value
                            }
                        )
                    }
                    FilterKey.ADDITIONAL_FACILITIES.value -> {
                        addMultiValueParam(
                            selectedValue,
                            filterAttr,
                            bundle,
                            "all_facilities",
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_FACILITIES.value
                            } else {
                                AdSearchParam.FACILITIES.value
                            }
                        )
                    }
                    FilterKey.CATEGORY_LEVEL_ONE.value -> {
                        // A match with carPartsCategoryId reports level one under the car part
                        // subcategory key with default "all"; any other category reports it under
                        // the item type key with default "all_item_type".
                        if(SearchQuery.searchParams[SearchQuery.defaultCategoryFilterKey] == carPartsCategoryId) {
                            addValueWithPlaceholder(
                                selectedValue,
                                filterAttr,
                                bundle,
                                "all",
                                if (source == TrackingSource.SEARCH) {
                                    SearchPageParam.SEARCH_SEARCH_VEHICLES_CAR_PART_SUBCATEGORY.value
                                } else {
                                    AdSearchParam.VEHICLES_CAR_PART_SUBCATEGORY.value
                                }
                            )
                        } else {
                            addValueWithPlaceholder(
                                selectedValue,
                                filterAttr,
                                bundle,
                                "all_item_type",
                                if (source == TrackingSource.SEARCH) {
                                    SearchPageParam.SEARCH_ITEM_TYPE.value
                                } else {
                                    AdSearchParam.ITEM_TYPE.value
                                }
                            )
                        }
                    }
                    FilterKey.CATEGORY_LEVEL_TWO.value -> {
                        addValueWithPlaceholder(
                            selectedValue,
                            filterAttr,
                            bundle,
                            "all_brand",
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_ELECTRONICS_BRAND.value
                            } else {
                                AdSearchParam.ELECTRONICS_BRAND.value
                            }
                        )
                    }
                    FilterKey.GENDER_TYPE.value -> {
                        addValueWithPlaceholder(
                            selectedValue,
                            filterAttr,
                            bundle,
                            "all_gender",
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_GENDER_TYPE.value
                            } else {
                                AdSearchParam.GENDER_TYPE.value
                            }
                        )
                    }
                    FilterKey.SEARCH_INCLUDE.value -> {
                        addNameParam(
                            selectedValue,
                            filterAttr,
                            bundle,
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_SEARCH_INCLUDE.value
                            } else {
                                AdSearchParam.SEARCH_INCLUDE.value
                            }
                        )
                    }
                    FilterKey.SORT_BY.value -> { // sort by
                        addSortParam(
                            selectedValue,
                            filterAttr,
                            bundle,
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_SORT_BY.value
                            } else {
                                AdSearchParam.SORT_BY.value
                            }
                        )
                    }
                    FilterKey.POST_BY.value -> {
                        addValueOrDefaultText(
                            selectedValue,
                            filterAttr,
                            bundle,
                            "anyone",
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_POST_BY.value
                            } else {
                                AdSearchParam.POST_BY.value
                            }
                        )
                    }
                    FilterKey.SUB_CATEGORY.value -> {
                        // Goes to the deepest category level already present in the bundle
                        selectedValue?.also {
                            // Overwrites the deepest category key addCategoryParams already wrote,
                            // preferring level 3 over subcategory; if neither key is present, or
                            // no value is selected, nothing is written. This is why category
                            // params must be added first.
                            if ((source == TrackingSource.SEARCH
                                        && bundle.get(SearchPageParam.SEARCH_PAGE_CATEGORY_LEVEL_3.value) != null)
                                || (source == TrackingSource.PAGE
                                        && bundle.get(AdSearchParam.PAGE_CATEGORY_LEVEL_3.value) != null)) {
                                addSingleValueParam(
                                    selectedValue,
                                    filterAttr,
                                    bundle,
                                    if (source == TrackingSource.SEARCH) {
                                        SearchPageParam.SEARCH_PAGE_CATEGORY_LEVEL_3.value
                                    } else {
                                        AdSearchParam.PAGE_CATEGORY_LEVEL_3.value
                                    }
                                )
                            } else if ((source == TrackingSource.SEARCH
                                        && bundle.get(SearchPageParam.SEARCH_PAGE_SUBCATEGORY.value) != null)
                                || (source == TrackingSource.PAGE
                                        && bundle.get(AdSearchParam.PAGE_SUBCATEGORY.value) != null)) {
                                addSingleValueParam(
                                    selectedValue,
                                    filterAttr,
                                    bundle,
                                    if (source == TrackingSource.SEARCH) {
                                        SearchPageParam.SEARCH_PAGE_SUBCATEGORY.value
                                    } else {
                                        AdSearchParam.PAGE_SUBCATEGORY.value
                                    }
                                )
                            }
                        }
                    }
                    // This and the other job filter branches below write only for PAGE; on SEARCH
                    // they add nothing, since SearchPageParam has no job key used here.
                    FilterKey.JOBS_CATEGORY.value -> {
                        if(source == TrackingSource.PAGE) {
                            addMultiValueParam(
                                selectedValue,
                                filterAttr,
                                bundle,
                                "all_job_category",
                                AdSearchParam.JOBS_CATEGORY.value
                            )
                        }
                    }
                    FilterKey.JOBS_SALARY_TYPE.value -> {
                        if(source == TrackingSource.PAGE) {
                            addValueWithPlaceholder(
                                selectedValue,
                                filterAttr,
                                bundle,
                                "all_salary_type",
                                AdSearchParam.JOBS_SALARY_TYPE.value
                            )
                        }
                    }
                    FilterKey.JOBS_EXPERIENCE_LEVEL_SEEKER.value,
                    FilterKey.JOBS_EXPERIENCE_LEVEL_OFFER.value -> {
                        if(source == TrackingSource.PAGE) {
                            addValueWithPlaceholder(
                                selectedValue,
                                filterAttr,
                                bundle,
                                "all_experience_level",
                                AdSearchParam.JOBS_EXPERIENCE_LEVEL.value
                            )
                        }
                    }
                    FilterKey.JOBS_TYPE.value -> {
                        if(source == TrackingSource.PAGE) {
                            addValueWithPlaceholder(
                                selectedValue,
                                filterAttr,
                                bundle,
                                "all_job_type",
                                AdSearchParam.JOBS_TYPE.value
                            )
                        }
                    }
                    FilterKey.JOBS_GENDER.value -> {
                        if(source == TrackingSource.PAGE) {
                            addSingleValueParam(
                                selectedValue,
                                filterAttr,
                                bundle,
                                AdSearchParam.JOBS_GENDER.value
                            )
                        }
                    }
                    FilterKey.JOBS_NATIONALITY.value -> {
                        if(source == TrackingSource.PAGE) {
                            addSingleValueParam(
                                selectedValue,
                                filterAttr,
                                bundle,
                                AdSearchParam.JOBS_NATIONALITY.value
                            )
                        }
                    }
                    FilterKey.JOBS_LANGUAGE_SKILL.value -> {
                        if(source == TrackingSource.PAGE) {
                            addValueWithPlaceholder(
                                selectedValue,
                                filterAttr,
                                bundle,
                                "all_language_skill",
                                AdSearchParam.JOBS_LANGUAGE_SKILL.value
                            )
                        }
                    }
                    FilterKey.JOBS_OWN_TRANSPORT.value -> {
                        if(source == TrackingSource.PAGE) {
                            addMultiValueParam(
                                selectedValue,
                                filterAttr,
                                bundle,
                                "all",
                                AdSearchParam.JOBS_OWN_TRANSPORT.value
                            )
                        }
                    }
                    FilterKey.JOBS_CONTRACT_TYPE.value -> {
                        if(source == TrackingSource.PAGE) {
                            addValueWithPlaceholder(
                                selectedValue,
                                filterAttr,
                                bundle,
                                "all_contract_type",
                                AdSearchParam.JOBS_CONTRACT_TYPE.value
                            )
                        }
                    }
                    // Unselected, the urgent filter falls back to the placeholder, or to the
                    // literal "no" when the placeholder is blank.
                    FilterKey.SHOW_ONLY_URGENT.value -> {
                        addValueOrDefaultText(
                            selectedValue,
                            filterAttr,
                            bundle,
                            "no",
                            if (source == TrackingSource.SEARCH) {
                                SearchPageParam.SEARCH_SHOW_ONLY_URGENT.value
                            } else {
                                AdSearchParam.SHOW_ONLY_URGENT.value
                            }
                        )
                    }
                } // End of when
            }
        }
    }

    /**
     * Adds region and subregion as "id | name" for both sources when their names are non-blank;
     * area is reported only for SEARCH. Nothing is written when SearchQuery.getSelectedLocation()
     * returns null.
     */
    private fun addLocationParams(source: TrackingSource, bundle: Bundle) {
        val location = SearchQuery.getSelectedLocation()
        location?.apply {
            // A blank region name suppresses the region entry even when a region id is set; a
            // missing id is written as 0.
            if (!this.selectedRegionName.isNullOrBlank()) {
                bundle.putString(
                    if (source == TrackingSource.SEARCH) {
                        SearchPageParam.SEARCH_REGION.value
                    } else {
                        AdSearchParam.REGION.value
                    },
                    "${this.selectedRegionId ?: 0} | ${this.selectedRegionName?.toSnakeCase()}"
                )
            }
            // Unlike the region, a missing subregion id is written as an empty id part, giving " |
            // name".
            if (!this.selectedSubRegionName.isNullOrBlank()) {
                bundle.putString(
                    if (source == TrackingSource.SEARCH) {
                        SearchPageParam.SEARCH_SUBREGION.value
                    } else {
                        AdSearchParam.SUBREGION.value
                    },
                    "${this.selectedSubregionId ?: ""} | ${this.selectedSubRegionName?.toSnakeCase()}"
                )
            }
            // The area name is written as stored here, not snake-cased, unlike the region and
            // subregion names.
            if (source == TrackingSource.SEARCH && selectedAreaId != null) {
                bundle.putString(
                    SearchPageParam.SEARCH_AREA.value,
                    "${this.selectedAreaId} | ${this.selectedAreaName}"
                )
            } else if (source == TrackingSource.SEARCH && selectedAreaId == null && selectedRegionId != null) {
                // With a region but no area, a default area label is built from the region name
                // followed by the first entry of Area.areaList, snake-cased, and written under id
                // 0.
                val areaDefaultText = "${selectedRegionName} ${Area.areaList[0].name}".toSnakeCase()
                bundle.putString(
                    SearchPageParam.SEARCH_AREA.value,
                    "0 | $areaDefaultText"
                )
            }
        }
    }

    /**
     * Writes the raw keyword from the search params without snake-casing, and only when the
     * keyword key is present.
     */
    private fun addKeywordParam(source: TrackingSource, bundle: Bundle) {
        if (SearchQuery.searchParams.containsKey(FilterKey.KEYWORD.value)) {
            bundle.putString(
                if (source == TrackingSource.SEARCH) {
                    SearchPageParam.SEARCH_KEYWORD.value
                } else {
                    AdSearchParam.KEYWORD.value
                },
                "${SearchQuery.searchParams[FilterKey.KEYWORD.value]}"
            )
        }
    }

    /**
     * Writes "id | name" for the selected value. Because apply returns its receiver, the
     * placeholder branch after the elvis runs only when nothing is selected (null or blank). A
     * selected id that matches no value writes nothing.
     */
    private fun addValueWithPlaceholder(
        selectedValue: Any?,
        filterAttr: FilterAttribute,
        bundle: Bundle,
        defaultText: String,
        parameter: String) {
        // If value selected
        selectedValue?.takeIf { it.toString().isNotBlank() }?. apply {
            // Values are matched by comparing the id with the selected value's string form, so
            // numeric and string selections both match ids stored as text.
            val selectedItem = filterAttr.values?.firstOrNull { value ->
                value.id == "${selectedValue}"
            }
            selectedItem?.let { item ->
                bundle.putString(
                    parameter,
                    "${item.id} | ${item.name.toSnakeCase()}"
                )
            }
        } ?: // If value not selected
        filterAttr.filter.placeholder.let {
            // The placeholder entry has an empty id part, e.g. " | all_brands" when the filter has
            // no placeholder and defaultText is "all_brands".
            if(!it.isNullOrBlank()) {
                bundle.putString(parameter, " | ${it.toSnakeCase()}")
            } else {
                bundle.putString(parameter, " | ${defaultText.toSnakeCase()}")
            }
        }
    }

    /**
     * Writes only the snake-cased name, with no id part. When nothing is selected it reports the
     * filter's default value, or the first value if no default is set; nothing is written when
     * values is null.
     */
    private fun addNameParam(selectedValue: Any?, filterAttr: FilterAttribute, bundle: Bundle, parameter: String) {
        // If value selected
        selectedValue?.takeIf { it.toString().isNotBlank() }?. apply {
            val selectedItem = filterAttr.values?.firstOrNull { value ->
                value.id == "${selectedValue}"
            }
            selectedItem?.let { item ->
                bundle.putString(parameter, item.name.toSnakeCase())
            }
        } ?: filterAttr.values?. let {
            // If value not selected, use the filter's default value
            filterAttr.filter.default.let { default ->
                if(!default.isNullOrBlank()) {
                    val selectedItem = it.firstOrNull { value ->
                        value.id == "${filterAttr.filter.default}"}
                    // If the default id matches no value, putString receives null and the key is
                    // stored with a null value.
                    bundle.putString(parameter, selectedItem?.name?.toSnakeCase())
                } else { // If no default value defined
                    // With no default, the first value's name is reported; this reads index 0, so
                    // it expects values to be non-empty.
                    bundle.putString(parameter, it[0].name.toSnakeCase())
                }
            }
        }
    }

    // 1134 | rent_to_own
    private fun addSingleValueParam(selectedValue: Any?, filterAttr: FilterAttribute, bundle: Bundle, parameter: String) {
        // If value selected
        selectedValue?.takeIf { it.toString().isNotBlank() }?. apply {
            // Same lookup as addNameParam, but the selected entry is "id | name"; the unselected
            // default is written with an empty id part, as " | name".
            val selectedItem = filterAttr.values?.firstOrNull { value ->
                value.id == "${selectedValue}"
            }
            selectedItem?.let { item ->
                bundle.putString(
                    parameter,
                    "${item.id} | ${item.name.toSnakeCase()}"
                )
            }
        } ?: filterAttr.values?.let {
            // If value not selected, use the filter's default value
            filterAttr.filter.default.let { default ->
                if(!default.isNullOrBlank()) {
                    val selectedItem = it.firstOrNull { value ->
                        value.id == "${filterAttr.filter.default}"}
                    // The id part is left empty for the default, so selected and default entries
                    // can be told apart by the text before the separator.
                    bundle.putString(
                        parameter, " | ${selectedItem?.name?.toSnakeCase()}"
                    )
                } else { // If no default value defined
                    bundle.putString(parameter, " | ${it[0].name.toSnakeCase()}")
                }
            }
        }
    }

    private fun addValueOrDefaultText(
        selectedValue: Any?,
        filterAttr: FilterAttribute,
        bundle: Bundle,
        defaultText: String,
        parameter: String) {
        // If value selected
        selectedValue?.takeIf { it.toString().isNotBlank() }?. apply {
            // Writes the snake-cased name alone for a selection; a selected id that matches no
            // value writes nothing, since the fallback runs only when nothing is selected.
            val selectedItem = filterAttr.values?.firstOrNull { value ->
                value.id == "${selectedValue}"
            }
            selectedItem?.let { item ->
                bundle.putString(
                    parameter,
                    item.name.toSnakeCase()
                )
            }
        } ?: filterAttr.filter.placeholder.let {
            // If value not selected, use the placeholder or the default text
                if(!it.isNullOrBlank()) {
                    bundle.putString(parameter, it.toSnakeCase())
                } else {
                    // defaultText is written as given, without snake-casing, whereas the
                    // placeholder is snake-cased.
                    bundle.putString(parameter, defaultText)
                }
        }
    }

    // Parameter example -> id1,id2 | name1,name2
    private fun addMultiValueParam(
        selectedValue: Any?,
        filterAttr: FilterAttribute,
        bundle: Bundle,
        defaultText: String,
        parameter: String) {
        // If value selected, e.g. "2234,2235"
        selectedValue?.takeIf { it.toString().isNotBlank() }?. apply {
            // The selected value is treated as a comma-separated list of ids, and the ids part is
            // written back exactly as selected.
            val selectedIds = "${selectedValue}"
            val names = arrayListOf<String>()
            // Each id is matched as is, without trimming. For "2234,2235" where only 2234 exists
            // in values, the entry becomes "2234,2235 | " followed by that one name, so the ids
            // and names parts can differ in length.
            selectedIds.split(",").forEach { id ->
                filterAttr.values?.firstOrNull { value ->
                    value.id == id
                }?.let { item ->
                    names.add(item.name.toSnakeCase())
                }
            }
            bundle.putString(parameter, selectedIds + " | " + names.joinToString(","))
        } ?: filterAttr.filter.placeholder.let {
                // If value not selected, use the placeholder or the default text
                if(!it.isNullOrBlank()) {
                    // The unselected form has an empty ids part, like the single-value formatters.
                    bundle.putString(parameter, " | ${filterAttr.filter.placeholder?.toSnakeCase()}")
                } else {
                    bundle.putString(parameter, " | ${defaultText.toSnakeCase()}")
                }
        }
    }

    private fun addChildValueParam(
        selectedValue: Any?,
        attributesMap: Map<String, FilterAttribute>,
        filterAttr: FilterAttribute,
        bundle: Bundle,
        defaultText: String,
        parameter: String
    ) {
        // If value selected and the filter depends on a parent filter
        if (selectedValue != null && selectedValue.toString().isNotBlank()
            && !filterAttr.filter.parent.isNullOrBlank()) {
            // The parent attribute is found by the filter's parent name in attributesMap, and its
            // currently selected id is read from the search params by the parent's filter key.
            val parent = attributesMap["${filterAttr.filter.parent}"]
            // Selected id of the parent filter
            val parentValue = SearchQuery.searchParams[parent?.filter?.key]
            // Filter child value
            val selectedChild = filterAttr.values?.firstOrNull { item ->
                item.parentId == "${parentValue}"
            }
            // Filter grandchild
            val selectedGrandChild = selectedChild?.childValues?.firstOrNull { item ->
                item.id == "${selectedValue}"
            }
            // Values are grouped per parent: the first group whose parentId equals the parent
            // selection is searched for the selected child id. With make "12" and model "340"
            // under that group, the entry is "340 | " plus the snake-cased model name.
            selectedGrandChild?.let { item ->
                bundle.putString(
                    parameter,
                    "${item.id} | ${item.name.toSnakeCase()}"
                )
            }
            // Returns even when no grandchild matched, so a selected model never falls back to the
            // placeholder.
            return
        }
        // Reached when nothing is selected or the filter declares no parent; a selection without a
        // parent is therefore reported as the placeholder.
        filterAttr.filter.placeholder.let {
            // Otherwise use the placeholder or the default text
            if(!it.isNullOrBlank()) {
                bundle.putString(parameter, " | ${it.toSnakeCase()}")
            } else {
                bundle.putString(parameter, " | ${defaultText.toSnakeCase()}")
            }
        }
    }

    // Selected "min-max" ids become "min_name_to_max_name"
    private fun addRangeParam(selectedValue: Any?, bundle: Bundle, filterAttr: FilterAttribute, parameter: String) {
        // If value selected
        selectedValue?.takeIf {
            it.toString().isNotBlank()
        }?. apply {
            val selectedIds = "$selectedValue"
            // Only values containing a dash are written; an unselected or dash-free value adds no
            // entry for this parameter.
            if (selectedIds.contains("-")) {
                // Only the first two parts of the split are read, as min and max ids.
                val selectedArr = selectedIds.split("-")
                // Each end is looked up by id in the prepend lists and then in the append lists;
                // an append name wins over a prepend name, which wins over the raw id.
                val selectedMin = filterAttr.filter.prepend?.min?.firstOrNull { item ->
                    item.id?.toString() == selectedArr[0]
                }
                val selectedMax = filterAttr.filter.prepend?.max?.firstOrNull { item ->
                    item.id?.toString() == selectedArr[1]
                }
                val selectedAppendMin = filterAttr.filter.append?.min?.firstOrNull { item ->
                    item.id?.toString() == selectedArr[0]
                }
                val selectedAppendMax = filterAttr.filter.append?.max?.firstOrNull { item ->
                    item.id?.toString() == selectedArr[1]
                }
                // For "10-20" with no matching entries, the text passed to toSnakeCase is
                // "10_to_20"; a matching append max named "20+" would make it "10_to_20+" before
                // conversion.
                val minPrepend = selectedMin?.name ?: selectedArr[0]
                val maxPrepend = selectedMax?.name ?: selectedArr[1]
                val minAppend = selectedAppendMin?.name ?: minPrepend
                val maxAppend = selectedAppendMax?.name ?: maxPrepend
                bundle.putString(parameter, "${minAppend}_to_${maxAppend}".toSnakeCase())
            }
        }
    }

    /**
     * Reports the sort option's id rather than its name, snake-cased; an unselected filter reports
     * the default option's id, or the first option when no default is set.
     */
    private fun addSortParam(selectedValue: Any?, filterAttr: FilterAttribute, bundle: Bundle, parameter: String) {
        // If value selected
        selectedValue?.takeIf { it.toString().isNotBlank() }?. apply {
            val selectedItem = filterAttr.values?.firstOrNull { value ->
                value.id == "${selectedValue}"
            }
            selectedItem?.let { item ->
                bundle.putString(
                    parameter,
                    item.id?.toSnakeCase()
                )
            }
        } ?:filterAttr.values?.let {
            filterAttr.filter.default.let { default ->
                if(!default.isNullOrBlank()) {
                    val selectedItem = it.firstOrNull { value ->
                        value.id == default }
                    bundle.putString(parameter, selectedItem?.id?.toSnakeCase())
                } else { // If no default value defined
                    // This branch lowercases the first id instead of snake-casing it, and reads
                    // index 0, so it expects values to be non-empty.
                    bundle.putString(parameter, it[0].id?.lowercase())
                }
            }
        }
    }

    /**
     * Holds process-wide state shared by every SearchAnalytics instance; the setters below are the
     * only way to change it from outside the class.
     */
    companion object {
        /**
         * Arms trackKeywordSearch for one event; trackKeywordSearch clears it after sending.
         */
        private var keywordTrackPending = false
        /**
         * Read by trackSearchNow to report "yes" or "no" for the suggestion entry; never reset
         * inside this class.
         */
        private var suggestionShown = false
        /**
         * Reported by trackSearchNow and reset to "none" after each send.
         */
        private var searchType = "none"
        fun setKeywordTrackPending(value: Boolean) {
            keywordTrackPending = value
        }

        fun setSuggestionShown(value: Boolean) {
            suggestionShown = value
        }

        fun setSearchType(value: String) {
            searchType = value
        }
    }
}
