/*
 * Builds Firebase Analytics events, screen views and user properties from the app's ads, filters,
 * sessions and dashboard actions. Each public track method fills a Bundle or a key-value map with
 * fixed labels, category strings from CategoryNormalizer, CategoryLookup and TrackingParams, and
 * the user id from UserSession. Almost all of them end in logEvent, which runs the bundle through
 * truncateBundleStrings before handing it to FirebaseAnalytics. The tag-event methods build
 * parameters directly and cut each value to 100 characters, and trackMakeLead hands a map to
 * GtmParamKey instead.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.Firebase
import com.melnotix.model.common.Ads
import com.melnotix.model.common.TagGTM
import com.melnotix.model.filter.FilterSelectedValue
import com.melnotix.model.lanvomex.LanvoMexTransactionData
import lookup.CategoryLookup
import lookup.LocationLookup
import app.ui.util.toSnakeCase
import app.tracking.model.ApiError2
import session.UserSession
import org.json.JSONObject

/**
 * Centralized analytics tracker for screen views, events and user properties.
 */
class AnalyticsTracker {

    /**
     * Process-wide switch and config held in the companion, so every AnalyticsTracker instance
     * sees the same values.
     */
    companion object {
        private var enabled = false
        private var config = JSONObject()
        fun isEnabled() = enabled
        fun setConfig(config: JSONObject) { this.config = config }
        fun setEnabled(enabled: Boolean) { this.enabled = enabled }
    }

    /**
     * A getter rather than a stored field, so every use reads CategoryNormalizer.instance again.
     */
    private val categorizer get() = CategoryNormalizer.instance

    /**
     * Each read of this property re-applies the session timeout to the shared Firebase.analytics
     * instance, so the setting holds no matter which method runs first.
     */
    val analytics: FirebaseAnalytics
        get() = Firebase.analytics.apply {
            // The argument is in milliseconds: 1,800,000 ms is 30 minutes of inactivity before a
            // new analytics session starts.
            setSessionTimeoutDuration(1_800_000)
        }

    // ── Apartment directory search ────────────────────────────────────────────

    fun trackApartmentSearch(searchTerm: String?, propertyType: String?, filters: Map<String, FilterSelectedValue>?) {
        // Sends a search event whose category, seller type and page labels are fixed, so only the
        // term, region, subarea and property type change between calls.
        val bundle = Bundle()
        bundle.putString("search_type", EventLabel.APARTMENT_DIRECTORY_SEARCH_TYPE.value)
        bundle.putString("search_term", searchTerm)
        bundle.putString("main_category", "2000 | properties")
        bundle.putString("item_category_", "2020 | apartment_condominiums")
        bundle.putString("item_category2_", "none")
        bundle.putString("item_category3_", "none")
        bundle.putString("item_seller_type", "all")
        bundle.putString("page_type", PageName2.APARTMENT_DIRECTORY.value)
        bundle.putString("description", "Search - direct apartment directory")

        // Region
        var region = "0 | entire_malaysia"
        // The region starts at the whole-country default and is replaced only when the filter map
        // has a region entry; mergeCategories also receives that default.
        if (filters?.containsKey("region") == true) {
            region = categorizer.mergeCategories(filters["region"]?.id, filters["region"]?.name, region)
        }
        bundle.putString("region", region)

        // Subarea
        if (filters?.containsKey("subarea") == true) {
            // A subarea entry whose id is the text "null" adds no subarea parameter at all, while
            // a missing entry adds "none".
            if (filters["subarea"]?.id != "null") {
                // The value is "id | name" with the name run through toSnakeCase.
                bundle.putString("subarea", "${filters["subarea"]?.id} | ${filters["subarea"]?.name.toSnakeCase()}")
            }
        } else {
            bundle.putString("subarea", "none")
        }

        // Property type
        val propType = if (!propertyType.isNullOrEmpty() && !propertyType.isBlank()) {
            // A null, empty or blank property type gives "none"; any other value goes through
            // cleanTitle.
            categorizer.cleanTitle(propertyType)
        } else "none"
        bundle.putString("properties_type", propType)

        // Goes through this class's logEvent, so the bundle is passed through
        // truncateBundleStrings first.
        this.logEvent("search", bundle)
    }

    // ── User properties ───────────────────────────────────────────────────────

    fun updateUserProperties(context: Context) {
        // A null, empty or blank id is replaced by the NONE label and marks the user as not logged
        // in.
        var userId = UserSession(context).getUserId()
        var loggedIn = EventLabel.YES
        if (userId.isNullOrEmpty() || userId.isBlank()) {
            userId = EventLabel.NONE.value
            loggedIn = EventLabel.NO
        }
        analytics.apply {
            // Firebase's own user id is cleared; the id is sent only as the custom property
            // user_id_.
            setUserId(null)
            // Each property value is cut to its first 100 characters with take(100).
            setUserProperty("user_id_", userId.take(100))
            setUserProperty("user_profile_country", EventLabel.MALAYSIA.value.take(100))
            setUserProperty("logged_in_status", loggedIn.value.take(100))
        }
    }

    // ── Screen tracking ───────────────────────────────────────────────────────

    private fun trackScreenView(
        context: Context,
        pageType: PageName2,
        label: String = "",
        itemCategory: String = "none"
    ) {
        // Map item category to its item and main category labels
        var mainCategory = "none"
        // The category label is built only when a real category id is given; an empty string or
        // "none" leaves both item and main category as "none".
        val itemCategory1 = if (itemCategory.isNotEmpty() && itemCategory != "none") {
            val categoryId = itemCategory
            // The lookup runs twice on the same id, once for the id and once for the name, and the
            // merged label falls back to the all-categories default.
            val merged = CategoryNormalizer.instance.mergeCategories(
                itemCategory = CategoryLookup.findCategory(categoryId, context)?.id,
                itemCategoryName = CategoryLookup.findCategory(categoryId, context)?.name,
                default = "0 | all_categories"
            )
            // The main category comes from the parent of the given category, turned into a label
            // by TrackingParams.
            val mainCategorySlug = CategoryLookup.findParentCategory(categoryId, context)
            mainCategory = TrackingParams.instance.getCategoryLabel(mainCategorySlug)
            merged
        } else "none"

        val bundle = Bundle().apply {
            // A non-blank label is joined to the page name with an underscore, e.g. page value
            // "home" and label "search" give "home_search"; screen_name and page_type always carry
            // the same value.
            if (!label.isBlank()) {
                putString("screen_name", "${pageType.value}_$label")
                putString("page_type", "${pageType.value}_$label")
            } else {
                putString("screen_name", pageType.value)
                putString("page_type", pageType.value)
            }
            putString("main_category", mainCategory)
            putString("item_category_", itemCategory1)
        }
        // The event name is the literal "screen_view".
        logEvent("screen_view", bundle)
    }

    /**
     * Public entry for screen tracking: it sends the screen view and then refreshes the user
     * properties.
     */
    fun trackScreen(
        context: Context,
        screenName: PageName2,
        joinScreenName: String = "",
        itemCategory: String = "none"
    ) {
        // The screen view is logged before updateUserProperties, so the properties it sets are
        // applied after that event.
        trackScreenView(context, screenName, joinScreenName, itemCategory)
        updateUserProperties(context)
    }

    // ── Generic event logging ─────────────────────────────────────────────────

    fun logEvent(eventName: String, bundle: Bundle) {
        // Every event sent through this method goes through truncateBundleStrings; callers may
        // pass any bundle.
        val safe = bundle.truncateBundleStrings()
        analytics.logEvent(eventName, safe)
    }

    /**
     * Lets callers pass an EventCategory; its value string becomes the event name.
     */
    fun logEnumEvent(eventName: EventCategory, bundle: Bundle) {
        logEvent(eventName.value, bundle)
    }

    // ── Raw tag events ────────────────────────────────────────────────────────

    fun trackTagEvent(map: HashMap<String, String>?) = sendTagEvent(map)

    /**
     * A null list sends nothing; each map in the list becomes its own event.
     */
    fun trackTagEvents(list: ArrayList<HashMap<String, String>>?) {
        list?.forEach { sendTagEvent(it) }
    }

    private fun sendTagEvent(map: HashMap<String, String>?) {
        // A null map or one without an "event" key is skipped without logging.
        if (map == null || !map.containsKey("event")) return
        val event = map["event"] ?: return
        // The "event" entry names the event and is left out of the parameters; every other entry
        // becomes a parameter cut to 100 characters.
        analytics.logEvent(event) {
            map.forEach { (k, v) ->
                if (k != "event") param(k, v.take(100))
            }
        }
    }

    /**
     * Unlike sendTagEvent, every entry is sent as a parameter and the event name comes from the
     * argument.
     */
    fun trackTagParams(event: String, tagParams: HashMap<String, String>) {
        analytics.logEvent(event) {
            // Values are shortened with take(100) here; this path does not call logEvent, so
            // truncateBundleStrings is not applied.
            tagParams.forEach { (k, v) -> param(k, v.take(100)) }
        }
    }

    /**
     * Passes straight to logEvent; the caller supplies both the event name and the whole bundle.
     */
    fun trackSearch(searchEventName: String, bundle: Bundle) {
        logEvent(searchEventName, bundle)
    }

    // ── Property landing ──────────────────────────────────────────────────────

    /**
     * Sends an interaction on a property landing tab, with the filter labels chosen so far.
     * isOpenProps puts the event under the properties main category.
     */
    fun trackInteraction(
        context: Context,
        pageName: String,
        propertyType: String,
        section: PageName2,
        action: String,
        filters: LiveData<Map<String, String>>,
        isInteraction: Boolean,
        event: String = EventCategory.PROPERTY_HOMEPAGE_INTERACTION.value,
        isOpenProps: Boolean = false
    ) {
        // Entries are put in order, so a filter whose key matches an earlier one (such as
        // page_type) overwrites it.
        val bundle = Bundle().apply {
            putString("page_type", pageName)
            putString("property_type", propertyType)
            putString("section", section.value)
            // isInteraction picks the parameter name: interaction_type when true, action_type when
            // false, with the same action value.
            putString(if (isInteraction) "interaction_type" else "action_type", action)
            if (isOpenProps) putString("main_category", "2000 | properties")
            // user_id_ is added only when the session returns a non-null id; otherwise the key is
            // absent.
            UserSession(context).getUserId()?.let { putString("user_id_", it) }
            // Reads the LiveData's current value once; a null value adds no filter parameters.
            filters.value?.forEach { (k, v) -> putString(k, v) }
        }
        logEvent(event, bundle)
    }

    /** Sends a keyword search made on the apartment directory, with its property type and filters. */
    fun trackDirectorySearch(
        keyword: String?,
        type: String?,
        selectedFilters: Map<String, FilterSelectedValue>?
    ) {
        // Uses Firebase's standard search_term parameter; a null keyword or type is sent as the
        // NONE label.
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SEARCH_TERM, keyword ?: EventLabel.NONE.value)
            putString("property_type", type ?: EventLabel.NONE.value)
            // Each selected filter adds its key with the filter's display name, not its id.
            selectedFilters?.forEach { (k, v) -> putString(k, v.name) }
        }
        // Sent under Firebase's predefined search event name.
        logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
    }

    // ── Homepage tracking ─────────────────────────────────────────────────────

    fun trackHomepageInteraction(gtm: TagGTM?, interactionType: String?) {
        // interaction_type comes from the explicit argument through cleanDescription and is left
        // out when null.
        val bundle = Bundle().apply {
            if (interactionType != null)
                putString("interaction_type", categorizer.cleanDescription(interactionType))
            // With a null tag no description, search type or destination is added, but the event
            // is still logged.
            gtm?.let { g ->
                g.description?.let { putString("description", it) }
                g.searchType?.let { putString("search_type", it) }
                g.destinationUrl?.let { putString("destinationUrl", it) }
            }
        }
        logEvent(EventCategory.HOMEPAGE_INTERACTION.value, bundle)
    }

    /**
     * Same event as trackHomepageInteraction, but the interaction type is read from the tag itself
     * and goes through normalizeCategory.
     */
    fun trackHomepageGtm(gtm: TagGTM?) {
        val bundle = Bundle().apply {
            gtm?.let { g ->
                g.interactionType?.let { putString("interaction_type", categorizer.normalizeCategory(it)) }
                g.description?.let { putString("description", it) }
                g.searchType?.let { putString("search_type", it) }
                g.destinationUrl?.let { putString("destinationUrl", it) }
            }
        }
        logEvent(EventCategory.HOMEPAGE_INTERACTION.value, bundle)
    }

    /**
     * Shared method for item-level GA4 interaction tracking.
     */
    fun trackItemInteraction(
        context: Context,
        interactionType: String,
        label: String = "",
        itemCategory2: String? = null,
        price: String = "",
        pageType: PageName2,
        description: String,
        category: String = "",
        withoutPrice: Boolean = false,
        eventName: String = EventCategory.PROPERTY_HOMEPAGE_INTERACTION.value,
        forceDefaultCategory: Boolean = false
    ) {
        // A local copy of the same normalizer, used for every label below.
        val categorizer = CategoryNormalizer.instance
        
        // Format: 2000 | properties (default)
        val defaultMainCategory = "2000 | properties"
        
        // Item Category Logic:
        val itemCategory1 = if (forceDefaultCategory) {
            // forceDefaultCategory makes the item category the properties default and ignores the
            // category argument for this field.
            defaultMainCategory
        } else if (category.isNotEmpty()) {
            "$category | ${categorizer.cleanDescription(categorizer.stripAllWord(CategoryLookup.getCategoryName(category, context)))}"
        } else "none"
        
        // Main category label
        val mainCategorySlug = CategoryLookup.findParentCategory(category, context)
        // The parent lookup runs even when forceDefaultCategory is set or the category is empty;
        // no parent found falls back to the properties default.
        val mainCategory = mainCategorySlug?.let {
            categorizer.mergeCategories(it.id, it.name, defaultMainCategory)
        } ?: defaultMainCategory

        val bundle = Bundle().apply {
            putString("interaction_type", categorizer.cleanTitle(interactionType))
            putString("main_category", mainCategory)
            putString("page_type", pageType.value)
            putString("description", description)
            putString("item_category_", itemCategory1)
            
            // item_category2_ is added only when the caller passes a value.
            if (itemCategory2 != null) putString("item_category2_", itemCategory2)
            
            // withoutPrice drops both price_ and action_step from the event.
            if (!withoutPrice) {
                // A price whose cleaned description is "none" is sent as an empty string; any
                // other price goes through cleanAlias.
                putString("price_", if (categorizer.cleanDescription(price).contentEquals("none")) "" else categorizer.cleanAlias(price))
                
                // Pads each pipe with spaces, e.g. label "step1|step2" becomes "step1 | step2".
                val actionStep = label.replace("|", " | ")
                putString("action_step", actionStep)
            }
        }
        logEvent(eventName, bundle)
    }

    // ── Ad insert ─────────────────────────────────────────────────────────────

    fun trackSolraNor(
        context: Context,
        intetactionType: String,
        pageType: String,
        screenName: String,
        map: HashMap<String, String>?
    ) {
        // Sends ad-insert steps; the action type is always the insert-ad label and the other
        // fields come from the arguments.
        val bundle = Bundle()
        bundle.putString("action_type", EventLabel.INSERT_AD_ACTION_TYPE.value)
        bundle.putString("interaction_type", intetactionType)
        bundle.putString("page_type", pageType)
        bundle.putString("screen_name", screenName)
        // The description is picked from the interaction type; the first four values share one
        // text, the next two share another, and any other value gives "none".
        bundle.putString("description", when (intetactionType) {
            "back", "save_continue_to_browse", "continue_to_post_ad", "easy_guide_to_post_ad" ->
                "Post an Ad - click on back button"
            "start_new_ad", "continue_unfinished_ad" ->
                "Post an Ad - continue unfinished ad"
            else -> "none"
        })

        // A null session id is sent as the NONE label.
        val userId = UserSession(context).getUserId()
        bundle.putString("user_id_", userId ?: EventLabel.NONE.value)
        if (map != null) {
            // Copy every known ad-insert key from the map, null when absent
            categorizer.getDefaultCategories().forEachIndexed { _, key ->
                bundle.putString(key, map[key])
            }
        }
        // All ad-insert steps share the AD_INSERT event name and differ only in their parameters.
        logEvent(EventCategory.AD_INSERT.value, bundle)
    }

    /**
     * Logs a failed ad submission: category labels come from the ga4 map and the description lists
     * the fields that had errors.
     */
    fun trackSolraNorError(context: Context, ga4: HashMap<String, Any?>, error: List<ApiError2>) {
        // ga4["category"] is turned into text with toString(). A missing or null entry becomes
        // "none", so the category lookups below are skipped.
        val preMap = ga4["category"]?.toString() ?: "none"
        // Runs the category lookup twice on the same id and falls back to the all-categories label
        // when the merge has nothing.
        val itemCategory1 = if (preMap.isNotEmpty() && !preMap.contentEquals("none")) {
            categorizer.mergeCategories(
                itemCategory = CategoryLookup.findCategory(preMap, context)?.id,
                itemCategoryName = CategoryLookup.findCategory(preMap, context)?.name,
                default = "0 | all_categories"
            )
        } else "none"

        var mainCategory = "none"
        // The main category is filled only when a real category id was found; otherwise it stays
        // "none".
        if (!preMap.isNullOrEmpty() && !preMap.contentEquals("none")) {
            val res = CategoryLookup.findParentCategory(preMap, context)
            mainCategory = TrackingParams.instance.getCategoryLabel(res)
        }

        // Each error's parameter name is collected once, so two errors on the same field add it
        // once to the description.
        val descParams = TrackingParams.instance.buildDescription(error.map { it.source.getParameter() }.distinct())

        val bundle = Bundle()
        bundle.putString("action_type", EventLabel.INSERT_AD_ACTION_TYPE.value)
        // Interaction type, page type and screen name are fixed here, unlike trackSolraNor where
        // the caller passes them.
        bundle.putString("interaction_type", EventLabel.AD_INSERT_SUBMIT_NOW_ERROR.value)
        bundle.putString("page_type", PageName2.AD_INSERT.value)
        bundle.putString("screen_name", PageName2.AD_INSERT.value)
        val userId = UserSession(context).getUserId()
        bundle.putString("user_id_", userId ?: EventLabel.NONE.value)
        bundle.putString("item_category_", itemCategory1)
        bundle.putString("main_category", mainCategory)
        bundle.putString("description", descParams)
        logEvent(EventCategory.AD_INSERT.value, bundle)
    }

    // ── Make Lead ─────────────────────────────────────────────────────────────

    /**
     * Tracks a make-lead event for the given ad.
     *
     * @param context Android context
     * @param interactionType The interaction type
     * @param ads The Ads object containing item details
     * @param label The step label
     * @param pageType The page type where the event occurred
     * @param description Human readable description
     */
    fun trackMakeLead(
        context: Context,
        interactionType: String,
        ads: Ads,
        label: String?,
        pageType: String,
        description: String
    ) {
        // The category name is looked up from the ad's category id and merged with it, falling
        // back to the all-categories label.
        val itemCategory1 = categorizer.mergeCategories(
            itemCategory = ads.categoryId,
            itemCategoryName = CategoryLookup.getCategoryName(ads.categoryId, context),
            default = "0 | all_categories"
        )
        
        // The ad type is turned into a category name by codeToCategory and then cleaned with
        // cleanTitle.
        val itemCategory2 = categorizer.cleanTitle(codeToCategory(ads.adType))
        val itemCategory3 = "none"
        
        // No parent found gives the all-categories label as the main category.
        val mainCategoryId = CategoryLookup.findParentCategory(ads.categoryId, context)
        val mainCategory = mainCategoryId?.let {
            categorizer.mergeCategories(
                itemCategory = it.id,
                itemCategoryName = it.name,
                default = "0 | all_categories"
            )
        } ?: "0 | all_categories"

        val subRegionName = ads.subRegionName
        val subRegionId = ads.subRegionId

        // Currency is sent only when the ad has a category id; a blank id gives "none".
        val currency = if (!ads.categoryId.isBlank()) EventLabel.MYR.value else "none"
        
        var regionName = ads.region
        // When the ad carries no region name, it is looked up from the region id, and a missing
        // result becomes an empty string.
        if (regionName.isEmpty()) {
            regionName = LocationLookup.getLocationName(ads.regionId, context).orEmpty()
        }
        val region = categorizer.mergeCategories(ads.regionId, regionName, "0 | entire_malaysia")
        
        // Subarea is "id | name" with both parts through cleanTitle, even when they are empty.
        val subarea = "${categorizer.cleanTitle(subRegionId)} | ${categorizer.cleanTitle(subRegionName)}"
        var sellerType = ads.sellerType.lowercase()
        // Seller type is lower-cased first, so "Professional" and "COMPANY" both map to the
        // company label; anything unknown becomes the NONE label.
        sellerType = when (sellerType) {
            "professional", "company" -> EventLabel.COMPANY.value
            "private" -> EventLabel.PRIVATE.value
            else -> EventLabel.NONE.value
        }
        
        // This event goes to GtmParamKey as a map instead of through logEvent, and the vehicle,
        // electronics and pet fields are always "none".
        GtmParamKey.instance.trackEvent(
            event = EventCategory.MAKE_LEAD.value,
            interactionType = interactionType,
            pageType = pageType,
            label = label,
            eventHashMap = mapOf(
                "item_id_" to TrackingParams.instance.buildAreaKey(ads.listId.toString(), ads.adId),
                "price_" to categorizer.toSearchKey(ads.price),
                "item_category_" to itemCategory1,
                "item_category2_" to itemCategory2,
                "item_category3_" to itemCategory3,
                "list_id" to prefixWithL(categorizer.cleanTitle(ads.listId.toString())),
                "main_category" to mainCategory,
                "currency" to currency,
                "item_seller_type" to sellerType,
                "region" to region,
                "subarea" to subarea,
                "description" to description,
                "destinationUrl" to "none",
                "vehicles_make" to "none",
                "vehicles_model" to "none",
                "vehicles_car_part_subcategory" to "none",
                "electronics_brand" to "none",
                "pet_type" to "none",
                "vehicles_manufactured_year" to "none",
            )
        )
    }

    /**
     * Logs the first chat message on an ad; only price and the two category labels vary, and
     * region, seller and subarea are always "none".
     */
    fun trackChatFirstMessage(context: Context, itemId: String, price: String, categoryId: String) {
        val itemCategory1 = categorizer.mergeCategories(
            categoryId,
            CategoryLookup.getCategoryName(categoryId, context),
            "0 | all_categories"
        )
        // With no parent category the main category falls back to the all-categories label.
        val mainCategoryId = CategoryLookup.findParentCategory(categoryId, context)
        val mainCategory = mainCategoryId?.let {
            categorizer.mergeCategories(it.id, it.name, "0 | all_categories")
        } ?: "0 | all_categories"

        val bundle = Bundle().apply {
            putString("item_id_", itemId)
            // The price is passed through toSearchKey before it is sent.
            putString("price_", categorizer.toSearchKey(price))
            putString("currency", EventLabel.MYR.value)
            putString("item_category_", itemCategory1)
            putString("item_category2_", "none")
            putString("item_category3_", "none")
            putString("item_seller_type", "none")
            putString("region", "none")
            putString("subarea", "none")
            putString("interaction_type", EventLabel.CHAT_FIRST_MESSAGE_SENT.value)
            putString("main_category", mainCategory)
            putString("page_type", PageName2.ADVIEW.value)
            putString("description", "Make Lead - ${EventLabel.CHAT_FIRST_MESSAGE_SENT.value}")
            putString("destinationUrl", "none")
        }
        logEvent(EventCategory.MAKE_LEAD.value, bundle)
    }

    // ── Private Dashboard ─────────────────────────────────────────────────────

    fun trackPrivateDashboardClick(context: Context, interactionType: EventLabel) {
        // Dashboard clicks always carry the private dashboard page type and the session user id,
        // or the NONE label when there is none.
        val bundle = Bundle().apply {
            putString("interaction_type", interactionType.value)
            val userId = UserSession(context).getUserId()
            putString("user_id_", userId ?: EventLabel.NONE.value)
            putString("page_type", PageName2.PRIVATE_DASHBOARD.value)
            // Only the go-to-chats click gets a description; other clicks are sent without one.
            if (interactionType == EventLabel.GO_TO_CHATS) {
                putString("description", "Private Dashboard - ${EventLabel.UNREAD_CHAT.value}")
            }
        }
        logEvent(EventCategory.PRIVATE_DASHBOARD.value, bundle)
    }

    /**
     * Unlike the other dashboard methods, this one uses the my-ads page type and takes a free-form
     * interaction value.
     */
    fun trackDashboardInteraction(context: Context, interactionValue: String, adId: String? = null) {
        val bundle = Bundle().apply {
            putString("interaction_type", interactionValue)
            val userId = UserSession(context).getUserId()
            putString("user_id_", userId ?: EventLabel.NONE.value)
            putString("page_type", PageName2.MY_ADS.value)
            if (adId != null) {
                // Ad ids get the "a_" prefix, e.g. "123" becomes "a_123"; a null id leaves
                // item_id_ out.
                putString("item_id_", "a_$adId")
            }
        }
        logEvent(EventCategory.PRIVATE_DASHBOARD.value, bundle)
    }

    fun trackPrivateDashboardAction(
        context: Context,
        interactionValue: EventLabel,
        reason: String,
        adId: String?
    ) {
        val bundle = Bundle().apply {
            putString("interaction_type", interactionValue.value)
            val userId = UserSession(context).getUserId()
            putString("user_id_", userId ?: EventLabel.NONE.value)
            putString("description", reason)
            putString("page_type", PageName2.MY_ADS.value)
            // A null ad id is sent as the NONE label, so item_id_ is always present here.
            putString("item_id_", adId?.let { "a_$it" } ?: EventLabel.NONE.value)
        }
        logEvent(EventCategory.PRIVATE_DASHBOARD.value, bundle)
    }

    // ── User action ───────────────────────────────────────────────────────────

    fun trackUserAction(
        eventName: EventCategory,
        method: EventLabel,
        userActionStatus: EventLabel,
        userType: EventLabel,
        actionStep: EventLabel,
        userId: String,
        customDescription: String?,
        destinationUrl: String
    ) {
        // An event category with a blank value is not logged.
        if (eventName.value.isBlank()) return
        // With no custom description the text is the method and step values joined by a space.
        val description = if (customDescription.isNullOrEmpty()) "${method.value} ${actionStep.value}" else customDescription
        val bundle = Bundle().apply {
            putString("method", method.value)
            putString("user_action_status", userActionStatus.value)
            putString("user_type", userType.value)
            putString("user_id_", userId)
            putString("action_step", actionStep.value)
            putString("description", description)
            putString("destinationUrl", destinationUrl)
        }
        logEvent(eventName.value, bundle)
    }

    // ── URL-based screen tracking ─────────────────────────────────────────────

    fun trackUrlVisit(context: Context, url: String) {
        // User properties are refreshed before the URL is checked, so they update even when no
        // screen view follows.
        updateUserProperties(context)
        // Both checks ignore case; only the first matching fragment is tracked, and any other URL
        // logs nothing.
        if (url.contains("sell-to-mudah", true)) {
            trackScreenView(context, PageName2.SELL_TO_MUDAH)
        } else if (url.contains("dashboard.muv-x.com/report/published/report", true)) {
            trackScreenView(context, PageName2.INSPECTION_REPORT)
        }
    }

    // ── Chat Events ───────────────────────────────────────────────────────────

    fun trackChatInteraction(
        context: Context?,
        interactionType: EventLabel,
        pageType: String = "",
        itemId: String = ""
    ) {
        // The context may be null; then no session is read and the user id is the NONE label.
        val bundle = Bundle().apply {
            putString("interaction_type", interactionType.value)
            // An empty page type or item id leaves that parameter out.
            if (pageType.isNotEmpty()) putString("page_type", pageType)
            putString("description", "Chat Events - ${interactionType.value}")
            val userId = context?.let { UserSession(it).getUserId() } ?: EventLabel.NONE.value
            putString("user_id_", userId)
            if (itemId.isNotEmpty()) putString("item_id_", itemId)
        }
        logEvent(EventCategory.CHAT_EVENTS.value, bundle)
    }

    /**
     * Page type is fixed to chat_room and the caller gives the user id directly instead of reading
     * the session.
     */
    fun trackChatEvent(adId: String?, userId: String, interactionType: String) {
        val bundle = Bundle().apply {
            putString("page_type", "chat_room")
            putString("user_id_", userId)
            putString("interaction_type", interactionType)
            putString("description", "Chat Events- $interactionType")
            // The item id is built from the ad id alone, with null passed in place of a list id.
            putString("item_id_", TrackingParams.instance.buildAreaKey(null, adId))
        }
        logEvent(EventCategory.CHAT_EVENTS.value, bundle)
    }

    // ── Raw event bundle (arbitrary event name) ───────────────────────────────

    fun trackEventBundle(eventName: String, bundle: Bundle) {
        // A plain pass-through to logEvent, like trackRawEvent and trackSearch.
        logEvent(eventName, bundle)
    }

    fun trackRawEvent(eventName: String, bundle: Bundle) {
        logEvent(eventName, bundle)
    }

    // ── Rate the Search ───────────────────────────────────────────────────────

    fun trackRateTheSearch(eventParam: Bundle) {
        // The caller builds every parameter; only the event name is fixed.
        logEvent(EventCategory.RATE_THE_SEARCH.value, eventParam)
    }

    // ── LanvoMex Tracking ─────────────────────────────────────────────────────

    fun trackLanvoMexTransactionList(context: Context, isSelling: Boolean, type: String?) {
        // All transaction events below share the SAFE_DEAL event name and set item_id_ and
        // user_id_.
        val bundle = Bundle().apply {
            val userId = UserSession(context).getUserId()
            putString("user_id_", userId ?: EventLabel.NONE.value)
            putString("item_id_", "none")
            // With a null type only the user id and the "none" item id are sent.
            type?.let {
                putString("page_type", if ((it == "") == isSelling) "lanvomex_transactions_buying" else "lanvomex_transactions_selling")
                // The three list tabs join the side ("selling" or "buying") and the tab name with
                // joinPipe; "bank" has its own value and any other type gives an empty string.
                putString("interaction_type", when (it) {
                    "active" -> listOf(if (isSelling) "selling" else "buying", "active").joinPipe()
                    "completed" -> listOf(if (isSelling) "selling" else "buying", "completed").joinPipe()
                    "rejected" -> listOf(if (isSelling) "selling" else "buying", "rejected").joinPipe()
                    "bank" -> "setup_bank_details"
                    else -> ""
                })
                // The "bank" type has its own description; every other type describes the selling
                // or buying side.
                putString("description", when (it) {
                    "bank" -> "LanvoMex - Setup bank details"
                    else -> if (isSelling) "LanvoMex - Selling" else "LanvoMex - Buying"
                })
            }
        }
        logEvent(EventCategory.SAFE_DEAL.value, bundle)
    }

    fun trackLanvoMexTransaction(
        context: Context,
        data: LanvoMexTransactionData,
        status: String,
        valueSource: EventLabel
    ) {
        // The ad id is converted with toInt() so it is written as a whole number after the "a_"
        // prefix; a null id gives "none".
        val adId = data.adId?.let { "a_${it.toInt()}" } ?: "none"
        // The description joins the status and the transaction id with joinPipe.
        val infoDesc = listOf(status, "${data.transactionId}").joinPipe()
        // Three listed statuses count as the selling page; any other status is sent as
        // respond_to_buyer.
        val pageType = when (status) {
            "LanvoMex -", "LanvoMex - item_delivered", "LanvoMex - item_delivered_confirm",
            -> "lanvomex_transactions_selling"
            else -> "respond_to_buyer"
        }
        val bundle = Bundle().apply {
            val userId = UserSession(context).getUserId()
            putString("user_id_", userId ?: EventLabel.NONE.value)
            putString("item_id_", adId)
            putString("page_type", pageType)
            putString("interaction_type", valueSource.value)
            putString("description", infoDesc)
        }
        logEvent(EventCategory.SAFE_DEAL.value, bundle)
    }

    /**
     * isEdit switches both the interaction type and the description between edit and
     * continue-to-payment.
     */
    fun trackLanvoMexPayment(context: Context, adId: String?, listId: String?, isEdit: Boolean = false) {
        val bundle = Bundle().apply {
            putString("page_type", "lanvomex_make_payment")
            val userId = UserSession(context).getUserId()
            putString("user_id_", userId ?: EventLabel.NONE.value)
            // buildItemId prefers the ad id and falls back to the list id.
            putString("item_id_", buildItemId(adId, listId))
            putString("interaction_type", if (isEdit) "edit" else "continue_to_payment")
            putString("description", if (isEdit) "LanvoMex - Edit" else "LanvoMex - Continue to payment")
        }
        logEvent(EventCategory.SAFE_DEAL.value, bundle)
    }

    fun trackLanvoMexSupport(context: Context, description: String, adId: String?) {
        val bundle = Bundle().apply {
            val userId = UserSession(context).getUserId()
            putString("user_id_", userId ?: EventLabel.NONE.value)
            putString("page_type", "lanvomex_transactions_contact_customer_support")
            putString("interaction_type", "submit")
            putString("description", description)
            // Only the ad id is passed, so the item id is either "a_" plus the id or "none".
            putString("item_id_", buildItemId(adId))
        }
        logEvent(EventCategory.SAFE_DEAL.value, bundle)
    }

    /**
     * The list id is sent as given, with no "l_" prefix, unlike the ids built by buildItemId.
     */
    fun trackBuyNow(context: Context, listId: String) {
        val bundle = Bundle().apply {
            putString("page_type", "chat_room")
            val userId = UserSession(context).getUserId()
            putString("user_id_", userId ?: EventLabel.NONE.value)
            putString("interaction_type", "buy_now")
            putString("description", "LanvoMex - Buy now")
            putString("item_id_", listId)
        }
        logEvent(EventCategory.SAFE_DEAL.value, bundle)
    }

    /**
     * Picks the first usable id: an ad id that is not null, empty, blank or "none" (any case)
     * gives "a_" plus it, otherwise the list id under the same checks gives "l_" plus it. For
     * example adId "NONE" and listId "55" give "l_55", and if neither is usable the result is
     * "none".
     */
    fun buildItemId(adId: String? = null, listId: String? = null): String = when {
        !adId.isNullOrEmpty() && !adId.isBlank() && !adId.equals("none", true) -> "a_$adId"
        !listId.isNullOrEmpty() && !listId.isBlank() && !listId.equals("none", true) -> "l_$listId"
        else -> "none"
    }
}
