/*
 * Builds Android analytics bundles for the property apartment-directory screens and sends them as
 * GTM events. A listing view first sends a page-number click for pages past the first, then sends
 * a page-metadata bundle keyed by AdSearchParam. A search submit first sends a click event, then
 * sends a search-metadata bundle keyed by SearchPageParam. Each bundle gets its screen-specific
 * values first and then a block of fixed defaults. Nothing is sent when the Context is null.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle
import analytics.AnalyticsTracker
import analytics.JobsParam
import analytics.search.AdSearchParam
import analytics.search.SearchPageParam
import app.tracking.EventAction
import app.tracking.EventLabel
import app.tracking.EventParam
import app.tracking.GtmTracker
import app.tracking.PageName2
import app.tracking.ScreenName
import app.tracking.TrackingField
import app.ui.util.toSlug
import app.ui.util.toSnakeCase
import com.melnotix.model.filter.FilterSelectedValue
import text.StringUtils

/**
 * Holds no state; every tracking call builds and sends its own Bundle.
 */
class PropertyAnalytics {

    /**
     * Fills the page-metadata bundle with the fixed apartments and condominiums category and
     * subcategory, and puts "none" for every other filter field, "none-none" for ranges and
     * "Any-Any" for price. It runs after the caller's own values, and Bundle.putString replaces
     * any earlier value under the same key string.
     */
    private fun addPropertyDefaults(bundle: Bundle) {
        bundle.putString(AdSearchParam.PAGE_CATEGORY.value, "2000 | all_properties")
        bundle.putString(AdSearchParam.PAGE_SUBCATEGORY.value, "2020 | apartments_condominiums")
        bundle.putString(AdSearchParam.PAGE_CATEGORY_LEVEL_3.value, "none")
        bundle.putString(AdSearchParam.VIEW_TYPE.value, "none")
        bundle.putString(AdSearchParam.SORT_BY.value, "none")
        bundle.putString(AdSearchParam.SEARCH_INCLUDE.value, "none")
        bundle.putString(AdSearchParam.SHOW_ONLY_URGENT.value, "none")
        bundle.putString(AdSearchParam.AD_TYPE.value, "none")
        bundle.putString(AdSearchParam.AD_SELLER_TYPE.value, "none")
        bundle.putString(AdSearchParam.AD_CONDITION.value, "none")
        bundle.putString(AdSearchParam.VEHICLES_CAR_TYPE.value, "none")
        bundle.putString(AdSearchParam.VEHICLES_MAKE.value, "none")
        bundle.putString(AdSearchParam.VEHICLES_MODEL.value, "none")
        bundle.putString(AdSearchParam.VEHICLES_MODEL.value, "none")
        bundle.putString(AdSearchParam.VEHICLES_MILEAGE.value, "none")
        bundle.putString(AdSearchParam.VEHICLES_TRANSMISSION.value, "none")
        bundle.putString(AdSearchParam.PRICE_RANGE.value, "Any-Any")
        bundle.putString(AdSearchParam.VEHICLES_MANUFACTURED_YEAR_RANGE.value, "none-none")
        bundle.putString(AdSearchParam.VEHICLES_CAR_PART_SUBCATEGORY.value, "none")
        bundle.putString(AdSearchParam.PROPERTIES_BEDROOM_RANGE.value, "none-none")
        bundle.putString(AdSearchParam.PROPERTIES_SIZE_SQFT_RANGE.value, "none-none")
        bundle.putString(AdSearchParam.PROPERTIES_OTHER_INFO.value, "none")
        bundle.putString(AdSearchParam.PROPERTIES_TITLE_TYPE.value, "none")
        bundle.putString(AdSearchParam.PROPERTIES_MAX_MONTHLY_RENT.value, "none")
        bundle.putString(AdSearchParam.PROPERTIES_FURNISHING.value, "none")
        bundle.putString(AdSearchParam.FACILITIES.value, "none")
        bundle.putString(AdSearchParam.PROPERTIES_ROOMMATE_GENDER.value, "none")
        bundle.putString(AdSearchParam.PROPERTIES_PROPERTIES_PREFERRED_ETHNICITY.value, "none")
        bundle.putString(AdSearchParam.PROPERTIES_SIZE_ACRES_RANGE.value, "none-none")
        bundle.putString(AdSearchParam.ELECTRONICS_BRAND.value, "none")
        bundle.putString(AdSearchParam.ITEM_TYPE.value, "none")
        bundle.putString(AdSearchParam.GENDER_TYPE.value, "none")
        bundle.putString(AdSearchParam.JOBS_CATEGORY.value, "none")
        bundle.putString(AdSearchParam.JOBS_SALARY_TYPE.value, "none")
        bundle.putString(AdSearchParam.JOBS_EXPERIENCE_LEVEL.value, "none")
        bundle.putString(AdSearchParam.JOBS_TYPE.value, "none")
        bundle.putString(AdSearchParam.JOBS_GENDER.value, "none")
        bundle.putString(AdSearchParam.JOBS_NATIONALITY.value, "none")
        bundle.putString(AdSearchParam.JOBS_LANGUAGE_SKILL.value, "none")
        bundle.putString(AdSearchParam.JOBS_OWN_TRANSPORT.value, "none")
        bundle.putString(AdSearchParam.JOBS_CONTRACT_TYPE.value, "none")
    }

    /**
     * Search-page counterpart of addPropertyDefaults, with the same fixed category pair and "none"
     * placeholders under SearchPageParam keys, plus two JobsParam keys at the end.
     */
    private fun addSearchDefaults(bundle: Bundle) {
        bundle.putString(SearchPageParam.SEARCH_PAGE_CATEGORY.value, "2000 | all_properties")
        bundle.putString(SearchPageParam.SEARCH_PAGE_SUBCATEGORY.value, "2020 | apartments_condominiums")
        bundle.putString(SearchPageParam.SEARCH_PAGE_CATEGORY_LEVEL_3.value, "none")
        bundle.putString(SearchPageParam.SEARCH_AREA.value, "none")
        bundle.putString(SearchPageParam.SEARCH_SEARCH_INCLUDE.value, "none")
        bundle.putString(SearchPageParam.SEARCH_SHOW_ONLY_URGENT.value, "none")
        bundle.putString(SearchPageParam.SEARCH_AD_TYPE.value, "none")
        bundle.putString(SearchPageParam.SEARCH_AD_CONDITION.value, "none")
        bundle.putString(SearchPageParam.SEARCH_VEHICLES_CAR_TYPE.value, "none")
        bundle.putString(SearchPageParam.SEARCH_VEHICLES_MAKE.value, "none")
        bundle.putString(SearchPageParam.SEARCH_VEHICLES_MODEL.value, "none")
        bundle.putString(SearchPageParam.SEARCH_VEHICLES_MILEAGE.value, "none")
        bundle.putString(SearchPageParam.SEARCH_VEHICLES_TRANSMISSION.value, "none")
        bundle.putString(SearchPageParam.SEARCH_PRICE_RANGE.value, "Any-Any")
        bundle.putString(
            SearchPageParam.SEARCH_SEARCH_VEHICLES_MANUFACTURED_YEAR_RANGE.value,
            "none-none"
        )
        bundle.putString(
            SearchPageParam.SEARCH_SEARCH_VEHICLES_CAR_PART_SUBCATEGORY.value,
            "none"
        )
        bundle.putString(SearchPageParam.SEARCH_PROPERTIES_BEDROOM_RANGE.value, "none-none")
        bundle.putString(SearchPageParam.SEARCH_PROPERTIES_SIZE_SQFT_RANGE.value, "none-none")
        bundle.putString(SearchPageParam.SEARCH_PROPERTIES_OTHER_INFO.value, "none")
        bundle.putString(SearchPageParam.SEARCH_PROPERTIES_TITLE_TYPE.value, "none")
        bundle.putString(SearchPageParam.SEARCH_PROPERTIES_MAX_MONTHLY_RENT.value, "none")
        bundle.putString(SearchPageParam.SEARCH_PROPERTIES_FURNISHING.value, "none")
        bundle.putString(SearchPageParam.SEARCH_FACILITIES.value, "none")
        bundle.putString(SearchPageParam.SEARCH_PROPERTIES_ROOMMATE_GENDER.value, "none")
        bundle.putString(
            SearchPageParam.SEARCH_PROPERTIES_PROPERTIES_PREFERRED_ETHNICITY.value,
            "none"
        )
        bundle.putString(SearchPageParam.SEARCH_PROPERTIES_SIZE_ACRES_RANGE.value, "none")
        bundle.putString(SearchPageParam.SEARCH_ELECTRONICS_BRAND.value, "none")
        bundle.putString(SearchPageParam.SEARCH_ITEM_TYPE.value, "none")
        bundle.putString(SearchPageParam.SEARCH_GENDER_TYPE.value, "none")
        bundle.putString(SearchPageParam.SEARCH_GENDER_TYPE.value, "none")
        bundle.putString(JobsParam.JOBS_OWN_TRANSPORT.value, "none")
        bundle.putString(JobsParam.JOBS_CONTRACT_TYPE.value, "none")
    }

    /**
     * Builds the search-metadata event from the click labels, region, keyword, property type and
     * suggestion flag, then appends the search defaults and sends the result with
     * TrackingField.SEARCH_METADATA.
     */
    private fun trackSearch(
        context: Context?,
        selectedFilters: Map<String, FilterSelectedValue>?,
        keyword: String?,
        type: String?,
        isSuggestion: Boolean
    ) {
        val bundle = Bundle()
        bundle.putString(EventParam.EVENT_CATEGORY_KEY.value, ScreenName.MAIN_SEARCH.value)
        bundle.putString(EventParam.EVENT_ACTION_KEY.value, EventAction.CLICK.value)
        bundle.putString(EventParam.EVENT_LABEL_KEY.value, EventLabel.SEARCH_NOW.value)
        addSearchRegion(bundle, selectedFilters)
        addSearchKeyword(bundle, keyword)

        // A null or blank type is sent as "none"; otherwise the slug form of the type is sent.
        if (type != null && !StringUtils.isBlank(type)) {
            bundle.putString(SearchPageParam.SEARCH_PROPERTIES_TYPE.value, type.toSlug())
        } else {
            bundle.putString(SearchPageParam.SEARCH_PROPERTIES_TYPE.value, "none")
        }

        // The suggestion flag is sent as the text "yes" or "no", not as a boolean.
        if (isSuggestion) {
            bundle.putString(SearchPageParam.SEARCH_SUGGESTION.value, "yes")
        } else {
            bundle.putString(SearchPageParam.SEARCH_SUGGESTION.value, "no")
        }

        addSearchDefaults(bundle)

        // The bundle is still built when context is null, but it is then dropped without being
        // sent.
        context?.let {
            val eventBuilder = AnalyticsTracker.EventBuilder
            eventBuilder.sendGtmEvent(it, bundle, TrackingField.SEARCH_METADATA)
        }
    }

    /**
     * Sends the page view for the apartment directory listing; when page is above 1 it first sends
     * a separate page-number click event.
     */
    fun trackListingPageView(
        context: Context?,
        page: Int?,
        totalAds: Int?,
        keyword: String?,
        type: String?,
        selectedFilters: Map<String, FilterSelectedValue>?
    ) {
        // A null page or page 1 sends no page-number click. For example, page 3 sends a category
        // event labelled "3" before the page-view event.
        if (page != null && page > 1) {
            trackPageNumberClick(context, page)
        }

        val bundle = Bundle()
        val eventBuilder = AnalyticsTracker.EventBuilder
        eventBuilder.putVisitorIdentifier(bundle)

        bundle.putString(
            AdSearchParam.PAGE_TYPE.value,
            PageName2.PROPERTY_APARTMENT_DIRECTORY.value
        )
        // Kotlin's toString on a nullable value turns a null page or totalAds into the text "null"
        // rather than leaving the key out.
        bundle.putString(AdSearchParam.PAGE_NUMBER.value, page.toString())
        bundle.putString(AdSearchParam.NUMBER_OF_ADS.value, totalAds.toString())

        if (type != null && !StringUtils.isBlank(type)) {
            bundle.putString(AdSearchParam.PROPERTIES_TYPE.value, type.toSlug())
        } else {
            bundle.putString(AdSearchParam.PROPERTIES_TYPE.value, "none")
        }

        addPropertyRegion(bundle, selectedFilters)
        addKeyword(bundle, keyword)
        addPropertyDefaults(bundle)

        context?.let {
            eventBuilder.sendGtmEvent(it, bundle, TrackingField.PAGE_METADATA)
        }
    }

    /**
     * Only called for page numbers above 1; it sends the page number as the label of a category
     * event on the building screen.
     */
    private fun trackPageNumberClick(context: Context?, page: Int) {
        context?.let {
            GtmTracker.trackCategoryEvent(
                it,
                EventAction.CLICK,
                ScreenName.APARTMENT_CONDOMINIUM_BUILDING,
                page.toString()
            )
        }
    }

    /**
     * Sends a plain click event first and then the detailed search-metadata event through
     * trackSearch; both are skipped when context is null.
     */
    fun trackSearchSubmit(
        context: Context?,
        isSuggestion: Boolean,
        keyword: String?,
        type: String?,
        selectedFilters: Map<String, FilterSelectedValue>?
    ) {
        context?.let {
            GtmTracker.trackClickEvent(
                it,
                PageName2.PROPERTY_APARTMENT_DIRECTORY,
                ScreenName.MAIN_SEARCH.value,
                EventLabel.SEARCH_NOW.value,
            )
        }
        // trackSearch is called even with a null context, but it checks the context again before
        // sending.
        trackSearch(context, selectedFilters, keyword, type, isSuggestion)
    }

    /**
     * The label joins the two slugs with "|", so building "A" and button "B" produce slug(A) + "|"
     * + slug(B).
     */
    fun trackBuildingButtonClick(context: Context?, buildingName: String, buttonText: String) {
        context?.let {
            GtmTracker.trackCategoryEvent(
                it,
                EventAction.CLICK,
                ScreenName.APARTMENT_CONDOMINIUM_BUILDING,
                buildingName.toSlug() + "|" + buttonText.toSlug()
            )
        }
    }

    /**
     * Sends one category click on the building screen with the slug form of the label.
     */
    fun trackLabelClick(context: Context?, label: String) {
        context?.let {
            GtmTracker.trackCategoryEvent(
                it,
                EventAction.CLICK,
                ScreenName.APARTMENT_CONDOMINIUM_BUILDING,
                label.toSlug()
            )
        }
    }

    /**
     * Writes REGION as "id | snake_case_name", for example region id 14 gives "14 | " followed by
     * its snake-cased name; with no region filter the value is "0 | entire_malaysia".
     */
    private fun addPropertyRegion(bundle: Bundle, selectedFilters: Map<String, FilterSelectedValue>?) {
        if (selectedFilters != null && selectedFilters.containsKey("region")) {
            // A missing region id is reported as 0
            bundle.putString(
                AdSearchParam.REGION.value,
                (selectedFilters["region"]?.id ?: 0).toString() + " | " + selectedFilters["region"]?.name.toSnakeCase()
            )
        } else {
            bundle.putString(AdSearchParam.REGION.value, "0 | entire_malaysia")
        }

        // Unlike region, a subarea with a null id is not given a fallback, so the id part is the
        // text "null" from Kotlin's nullable toString. With no subarea filter the value is "none |
        // none".
        if (selectedFilters != null && selectedFilters.containsKey("subarea")) {
            bundle.putString(
                AdSearchParam.SUBREGION.value,
                selectedFilters["subarea"]?.id.toString() + " | " + selectedFilters["subarea"]?.name.toSnakeCase()
            )
        } else {
            bundle.putString(AdSearchParam.SUBREGION.value, "none | none")
        }
    }

    /**
     * The keyword is sent as typed, with no slug or snake-case change; null or blank becomes
     * "none".
     */
    private fun addKeyword(bundle: Bundle, searchTerm: String?) {
        if (searchTerm != null && !StringUtils.isBlank(searchTerm)) {
            bundle.putString(AdSearchParam.KEYWORD.value, searchTerm)
        } else {
            bundle.putString(AdSearchParam.KEYWORD.value, "none")
        }
    }

    /**
     * Same rule as addKeyword, written under the SearchPageParam keyword key.
     */
    private fun addSearchKeyword(bundle: Bundle, keyword: String?) {
        if (keyword != null && !StringUtils.isBlank(keyword)) {
            bundle.putString(SearchPageParam.SEARCH_KEYWORD.value, keyword)
        } else {
            bundle.putString(SearchPageParam.SEARCH_KEYWORD.value, "none")
        }
    }

    /**
     * Mirrors addPropertyRegion with SearchPageParam keys; the region format and its "0 |
     * entire_malaysia" fallback are the same, and the only difference is in how the subarea id is
     * handled.
     */
    private fun addSearchRegion(
        bundle: Bundle,
        selectedFilters: Map<String, FilterSelectedValue>?
    ) {
        // Presence is checked with containsKey, so a key mapped to null still takes this branch
        // and gets id 0.
        if (selectedFilters != null && selectedFilters.containsKey("region")) {
            // A missing region id is reported as 0
            bundle.putString(
                SearchPageParam.SEARCH_REGION.value,
                (selectedFilters["region"]?.id ?: 0).toString() + " | " + selectedFilters["region"]?.name.toSnakeCase()
            )
        } else {
            bundle.putString(SearchPageParam.SEARCH_REGION.value, "0 | entire_malaysia")
        }

        if (selectedFilters != null && selectedFilters.containsKey("subarea")) {
            val id = selectedFilters["subarea"]?.id
            // The literal text "null" as a subarea id is reported as "none"
            bundle.putString(
                SearchPageParam.SEARCH_SUBREGION.value,
                (if (id == "null") "none" else id) +
                        " | " +
                        selectedFilters["subarea"]?.name.toSnakeCase()
            )
        } else {
            // Without a subarea filter, both halves of the value are "none".
            bundle.putString(SearchPageParam.SEARCH_SUBREGION.value, "none | none")
        }
    }
}
