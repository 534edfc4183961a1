/*
 * Turns ad details, page views and stored marketing-campaign data into analytics payloads. Most
 * payloads go to a tag-manager tracker, and one lead event goes to an ad-interaction logger
 * instead. The page and event methods build or receive an Android Bundle and pass it through
 * sendGtmEvent. The put* helpers only write keys into a caller's Bundle and never send it, so a
 * caller fills a bundle with them and then hands it to trackEvent or sendGtmEvent. Campaign UTM
 * data saved in preferences is used once: the first payload that calls putCampaignParams copies it
 * in, logs it to Firebase and deletes it. Ad parameters are matched by id ignoring case, and
 * because Bundle.putString replaces a key, a later matching parameter overwrites an earlier one.
 */
package analytics

import android.content.Context
import android.os.Bundle
import analytics.search.AdSearchParam
import app.analytics.AdInteractionTracker
import app.analytics.CategoryNormalizer
import app.analytics.EventCategory
import app.analytics.EventLabel as AnalyticsEventLabel
import app.analytics.TrackingParams
import app.analytics.codeToCategory
import app.analytics.prefixWithL
import app.prefs.PrefsProvider
import app.tracking.EventAction
import app.tracking.EventLabel
import app.tracking.EventParam
import app.tracking.GtmTracker
import app.tracking.PageName2
import app.tracking.ScreenName
import app.tracking.TrackingField
import app.tracking.UtmParam
import app.ui.util.removeWhitespace
import app.ui.util.replaceAmpersand
import app.ui.util.toSnakeCase
import ads.analytics.AdViewAnalytics.GeneralParam
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnotix.model.UserAccount
import ads.AdDetails
import ads.AdParameter
import ads.SectionField
import lookup.CategoryLookup
import lookup.LocationLookup
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.Locale

/**
 * The class holds no instance state; every member sits in the companion object, and the only
 * shared state read here is the login data in UserAccount and the campaign entry in preferences.
 */
class AnalyticsTracker {
    companion object EventBuilder {
        /**
         * Returns the companion itself, so calls through builder and direct calls on
         * AnalyticsTracker reach the same members with the same effects.
         */
        val builder: EventBuilder get() = this

        @JvmStatic
        fun trackScreen(context: Context, screenName: PageName2) {
            // Passes the page name through unchanged, so this also consumes any stored campaign
            // data, exactly as trackPage does.
            trackPage(context, screenName)
        }

        @JvmStatic
        fun trackScreenWithAds(context: Context, screenName: String, adId: String, adListId: String) {
            // trackLoggedInPage always labels the visitor as logged in and attaches the current
            // member id, whatever the actual login state is.
            trackLoggedInPage(context, screenName, adId, adListId)
        }

        /**
         * Builds a flat map of lead fields from the ad and logs it under the MAKE_LEAD category.
         * The interaction type, page type and label are passed through as given, and the
         * description becomes a map field. No visitor identifier or campaign data is attached,
         * unlike the GTM path.
         */
        fun sendLeadEvent(
            context: Context,
            interactionType: String,
            acAd: AdDetails,
            label: String?,
            pageType: String,
            description: String,
        ) {
            // Local alias only; every cleaning and merging step below goes through the same
            // normalizer object.
            val normalizer = CategoryNormalizer

            val categoryKey = acAd.categoryId
            // The name comes from the lookup keyed by the ad's category id, not from
            // acAd.categoryName. putAdParams uses that ad field first.
            val categoryName = CategoryLookup.getCategoryName(acAd.categoryId, context)
            // The third argument is the default label handed to mergeCategories, the same
            // all-categories label used for the main category below.
            val itemCategory =
                normalizer.mergeCategories(categoryKey, categoryName, "0 | all_categories")

            val titleCategory = acAd.adType
            // The ad type code is first mapped to a category label by codeToCategory and then
            // cleaned, so this field describes the ad type rather than the category tree.
            val itemCategory2 = normalizer.cleanTitle(codeToCategory(titleCategory))

            // A null category id is searched as an empty string, so the lookup receives a value in
            // every case.
            val parentId =
                CategoryLookup.findParentCategory(
                    acAd.categoryId ?: "",
                    context
                )

            // Two fallbacks give the same result: no parent found, or mergeCategories returning
            // null. Either way the field becomes "0 | all_categories", so main_category is never
            // null.
            val mainCategory =
                if (parentId != null) {
                    normalizer.mergeCategories(
                        parentId.id,
                        parentId.name,
                        "0 | all_categories"
                    ) ?: "0 | all_categories"
                } else {
                    "0 | all_categories"
                }

            val categoryId = acAd.categoryId
            // The currency label depends only on the category id being present, not on the price.
            // For example, an id of "" or "  " yields "none".
            val currencyValue =
                if (!categoryId.isBlank()) {
                    AnalyticsEventLabel.MYR.value
                } else {
                    "none"
                }

            // The lookup runs for every lead event, but its result is used only when the ad
            // carries an empty region name.
            val fallbackRegionName = LocationLookup.getLocationName(acAd.regionId, context)
            val regionKey = acAd.regionId ?: ""
            val regionName = acAd.region
            // ifEmpty rather than ifBlank: a region name of " " is kept and the looked-up name is
            // ignored.
            val finalRegionName = regionName.ifEmpty { fallbackRegionName }
            // The default label differs from the category one, so a missing region ends up as the
            // entire-country label rather than all categories.
            val region =
                normalizer.mergeCategories(regionKey, finalRegionName, "0 | entire_malaysia")

            // Null ids and names become empty strings before cleaning, so the subarea is always
            // written as two parts joined by " | ", even when both are empty.
            val subareaPart1 = normalizer.cleanTitle(acAd.subRegionId ?: "")
            val subareaPart2 = normalizer.cleanTitle(acAd.subRegionName ?: "")
            val subarea = "$subareaPart1 | $subareaPart2"

            // Lowercasing with Locale.ROOT means "Private" or "COMPANY" match the cases below on
            // any device locale. A null seller type becomes "", which takes the blank branch.
            val sellerType = acAd.sellerType?.lowercase(Locale.ROOT) ?: ""
            // "professional" is reported the same as "company". Blank or unrecognised values
            // become the NONE label, so item_seller_type is always set.
            val itemSellerType =
                if (sellerType.isBlank()) {
                    AnalyticsEventLabel.NONE.value
                } else {
                    when (sellerType) {
                        "private" -> AnalyticsEventLabel.PRIVATE.value
                        "company" -> AnalyticsEventLabel.COMPANY.value
                        "professional" -> AnalyticsEventLabel.COMPANY.value
                        else -> AnalyticsEventLabel.NONE.value
                    }
                }

            // The vehicle, electronics, pet and destination fields are fixed to "none" here rather
            // than read from the ad. The item id comes from buildAreaKey over the list id and the
            // ad id.
            AdInteractionTracker.logEvent(
                EventCategory.MAKE_LEAD.value,
                interactionType,
                pageType,
                label,
                mapOf(
                    "item_id_" to
                        TrackingParams.buildAreaKey(acAd.listId.toString(), acAd.adId),
                    "price_" to normalizer.toSearchKey(acAd.price),
                    "item_category_" to itemCategory,
                    "item_category2_" to itemCategory2,
                    "item_category3_" to "none",
                    "list_id" to prefixWithL(normalizer.cleanTitle(acAd.listId.toString())),
                    "main_category" to mainCategory,
                    "currency" to currencyValue,
                    "item_seller_type" to itemSellerType,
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
                ),
            )
        }

        /**
         * Records a page view with the page type, the login state and any stored campaign data.
         * Calling it clears the stored campaign, so only the first such page view carries it.
         */
        fun trackPage(context: Context, screenName: PageName2) {
            val bundle = Bundle()
            bundle.putString(AdParam.PAGE_TYPE.value, screenName.value)
            // The visitor identifier is written before the campaign keys; the two use different
            // keys, so the order does not change the result.
            putVisitorIdentifier(bundle)
            putCampaignParams(context, bundle)

            sendGtmEvent(context, bundle, TrackingField.PAGE_METADATA)
        }

        /**
         * This variant skips isUserLogin and reports LOGGED_IN with the member id. It adds no
         * campaign keys, so a stored campaign survives for a later page view.
         */
        fun trackLoggedInPage(context: Context, screenName: String, adId: String, adListId: String) {
            val bundle = Bundle()
            bundle.putString(AdParam.PAGE_TYPE.value, screenName)
            bundle.putString(EventParam.IDENTIFIER_VISITOR_KEY.value, EventLabel.LOGGED_IN.value)
            // The id is read from UserAccount when the call runs; this method does not check that
            // a user is actually signed in.
            bundle.putString(EventLabel.USER_ID.value, UserAccount.userData.userMemberId)
            bundle.putString(AdParam.AD_ID.value, adId)
            bundle.putString(AdParam.AD_LIST_ID.value, adListId)

            sendGtmEvent(context, bundle, TrackingField.PAGE_METADATA)
        }

        /**
         * Same steps as trackPage, but for screens that have only a plain string name, so it also
         * consumes the stored campaign.
         */
        fun trackScreenName(context: Context, screenName: String) {
            val bundle = Bundle()
            bundle.putString(AdParam.PAGE_TYPE.value, screenName)
            putVisitorIdentifier(bundle)
            putCampaignParams(context, bundle)

            sendGtmEvent(context, bundle, TrackingField.PAGE_METADATA)
        }

        /**
         * The smallest page payload: it uses the search module's PAGE_TYPE key instead of
         * AdParam's and adds no visitor or campaign data.
         */
        fun trackPageType(context: Context, pageType: PageName2) {
            val bundle = Bundle()
            bundle.putString(AdSearchParam.PAGE_TYPE.value, pageType.value)

            sendGtmEvent(context, bundle, TrackingField.PAGE_METADATA)
        }

        /**
         * Builds a fresh bundle with page type, category, action and label, and sends it as a
         * TRACK_EVENT rather than as page metadata.
         */
        fun trackGtmEvent(
            context: Context,
            gtmScreenName: PageName2,
            gtmCategory: ScreenName,
            gtmAction: EventAction,
            gtmLabel: String,
        ) {
            val bundle = Bundle()
            bundle.putString(AdParam.PAGE_TYPE.value, gtmScreenName.value)
            bundle.putString(EventParam.EVENT_CATEGORY_KEY.value, gtmCategory.value)
            bundle.putString(EventParam.EVENT_ACTION_KEY.value, gtmAction.value)
            bundle.putString(EventParam.EVENT_LABEL_KEY.value, gtmLabel)

            sendGtmEvent(context, bundle, TrackingField.TRACK_EVENT)
        }

        /**
         * Every GTM payload built in this object leaves through this one call, so a change here
         * affects all page and event tracking at once.
         */
        fun sendGtmEvent(
            context: Context,
            eventParams: Bundle,
            gtmEvent: TrackingField,
        ) {
            GtmTracker.sendEvent(context, gtmEvent, eventParams)
        }

        /**
         * Writes action, category and label into the caller's bundle, replacing any values already
         * there, then sends it. The caller's bundle stays modified after the call.
         */
        fun trackEvent(
            context: Context,
            eventAction: EventAction,
            eventCategory: ScreenName,
            eventLabel: String,
            eventParams: Bundle,
        ) {
            eventParams.putString(EventParam.EVENT_ACTION_KEY.value, eventAction.value)
            eventParams.putString(EventParam.EVENT_CATEGORY_KEY.value, eventCategory.value)
            eventParams.putString(EventParam.EVENT_LABEL_KEY.value, eventLabel)

            sendGtmEvent(context, eventParams, TrackingField.TRACK_EVENT)
        }

        /**
         * Only fills in the contact-seller click fields and sends nothing. The bundle reaches the
         * tracker only if the caller passes it on, for example to sendGtmEvent with TRACK_EVENT.
         */
        fun trackContactSeller(eventLabel: EventLabel, eventParams: Bundle) {
            eventParams.putString(EventParam.EVENT_ACTION_KEY.value, EventAction.CLICK.value)
            eventParams.putString(
                EventParam.EVENT_CATEGORY_KEY.value,
                ScreenName.CONTACT_SELLER.value,
            )
            eventParams.putString(EventParam.EVENT_LABEL_KEY.value, eventLabel.value)
        }

        /**
         * Adds vehicle keys taken from the ad's parameters, its specification sections, and the
         * optional lowercaseKeysMap that supplies MVIC and car plate values.
         */
        fun putVehicleParams(
            acAd: AdDetails,
            eventParams: Bundle,
            lowercaseKeysMap: Map<String, Any>?
        ) {
            val params = acAd.parameters
            // Null or empty parameters skip the whole loop, including the MVIC and car plate block
            // inside it. The fuel-type part below still runs.
            if (params?.isNotEmpty() == true) {
                for (param in params) {
                    // Each parameter is checked against every id in turn, with no else-if, so one
                    // parameter can fill more than one key. manufactured_date does exactly that.
                    if ("car_type".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            VehiclesParam.VEHICLES_CAR_TYPE.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    if ("make".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            VehiclesParam.VEHICLES_MAKE.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    // Engine capacity and manufactured date use selective=false, so only the
                    // formatted display value is written, without the raw value in front.
                    if ("engine_capacity".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            VehiclesParam.VEHICLES_ENGINE_CAPACITY.value,
                            getParameterValue(param, selective = false, specialCaseMigrated = false),
                        )
                    }
                    if ("manufactured_date".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            VehiclesParam.VEHICLES_MANUFACTURED_YEAR.value,
                            getParameterValue(param, selective = false, specialCaseMigrated = false),
                        )
                    }
                    if ("model".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            VehiclesParam.VEHICLES_MODEL.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    // Mileage is the only field with specialCaseMigrated=true. Its display value
                    // has whitespace removed instead of going through snake-casing and ampersand
                    // replacement, still joined after the raw value.
                    if ("mileage".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            VehiclesParam.VEHICLES_MILEAGE.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = true),
                        )
                    }
                    if ("transmission".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            VehiclesParam.VEHICLES_TRANSMISSION.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    // The generic category_level_one id becomes the car-part subcategory here.
                    // putItemCategoryParams sends the same id to the item-type key.
                    if ("category_level_one".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            VehiclesParam.VEHICLES_CAR_PART_SUBCATEGORY.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    if ("manufactured_date".equals(param.id, ignoreCase = true)) {
                        // A null verified flag counts as "0", so only exactly "1" gives "yes"; any
                        // other value, including "true", gives "no".
                        val isCertified = param.verified ?: "0"
                        if ("1".equals(isCertified, ignoreCase = true)) {
                            eventParams.putString(
                                VehiclesParam.VEHICLES_VERIFIED.value,
                                "yes",
                            )
                        } else {
                            eventParams.putString(
                                VehiclesParam.VEHICLES_VERIFIED.value,
                                "no",
                            )
                        }
                    }

                    // MVIC and car plate
                    if (lowercaseKeysMap != null) {
                        // This block sits inside the parameter loop, so it writes the same values
                        // once per parameter. The keys appear only when the ad has at least one
                        // parameter, and each value is sent as its toString form.
                        if (lowercaseKeysMap.containsKey("mvic")) {
                            eventParams.putString(
                                VehiclesParam.VEHICLES_MVIC.value,
                                lowercaseKeysMap["mvic"].toString(),
                            )
                        }
                        if (lowercaseKeysMap.containsKey("carplate")) {
                            eventParams.putString(
                                VehiclesParam.VEHICLES_CARPLATE.value,
                                lowercaseKeysMap["carplate"].toString(),
                            )
                        }
                    }
                }
            }

            // Fuel type comes from the specification, not from parameters. Fields from every
            // section named ENGINE (ignoring case) are gathered, then every field keyed fuel_type
            // is written, so the last one found wins.
            val specification = acAd.specification
            if (specification != null) {
                val fuelTypeDataList = specification.sections

                val sectionFieldList = mutableListOf<SectionField>()
                if (fuelTypeDataList.isNotEmpty()) {
                    for (i in fuelTypeDataList.indices) {
                        if ("ENGINE".equals(fuelTypeDataList[i].name, ignoreCase = true)) {
                            sectionFieldList.addAll((fuelTypeDataList[i]).fields)
                        }
                    }

                    for (j in sectionFieldList.indices) {
                        if ("fuel_type".equals((sectionFieldList[j]).key, ignoreCase = true)) {
                            // The fuel value is snake-cased and has ampersands replaced, with no
                            // raw value in front, unlike selective parameters.
                            eventParams.putString(
                                VehiclesParam.VEHICLES_FUEL_TYPE.value,
                                replaceAmpersand(
                                    toSnakeCase(
                                        (sectionFieldList[j]).value,
                                    ),
                                ),
                            )
                        }
                    }
                }
            }
        }

        /**
         * Adds only two travel keys, both selective, so each carries the raw value joined with the
         * formatted display value.
         */
        fun putTravelParams(acAd: AdDetails, eventParams: Bundle) {
            val params = acAd.parameters
            if (params?.isNotEmpty() == true) {
                for (param in params) {
                    if ("tours_and_holidays_type".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            TravelParam.TRAVEL_TOURS_HOLIDAY_TYPE.value,
                            getParameterValue(
                                param,
                                selective = true,
                                specialCaseMigrated = false,
                            ),
                        )
                    }
                    if ("accommodation_type".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            TravelParam.TRAVEL_ACCOMMODATION_TYPE.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                }
            }
        }

        /**
         * Fills property keys from the ad's parameters. Three of them (propage, rendepo,
         * monthly_rent) bypass getParameterValue and are written unformatted.
         */
        fun putPropertyParams(acAd: AdDetails, eventParams: Bundle) {
            val params = acAd.parameters

            // The "no" default is written only when parameters exist, so an ad with no parameters
            // has no agent key at all rather than "no".
            if (params?.isNotEmpty() == true) {
                // Agent flag is "yes" when any parameter is agent info
                eventParams.putString(
                    PropertiesParam.PROPERTIES_PROP_AGENT.value,
                    "no",
                )
                for (param in params) {
                    if ("agent_info".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            PropertiesParam.PROPERTIES_PROP_AGENT.value,
                            "yes",
                        )
                    }
                    // Estate agent uses selective=false, so only the formatted display value is
                    // sent, without the raw value.
                    if ("estate_agent".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            PropertiesParam.PROPERTIES_AGENT_NUMBER.value,
                            getParameterValue(param, selective = false, specialCaseMigrated = false),
                        )
                    }
                    if ("bathroom".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            PropertiesParam.PROPERTIES_BATHROOM.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    if ("rooms".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            PropertiesParam.PROPERTIES_BEDROOM.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    // The size value is snake-cased and then stripped of whitespace. The same
                    // "size" parameter also fills the acres key further down, so both keys carry
                    // identical text.
                    if ("size".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            PropertiesParam.PROPERTIES_SIZE_SQFT.value,
                            removeWhitespace(
                                toSnakeCase(param.value),
                            ),
                        )
                    }
                    if ("other_info".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            PropertiesParam.PROPERTIES_OTHER_INFO.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    if ("facilities".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            PropertiesParam.FACILITIES.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    if ("parking".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            PropertiesParam.PROPERTIES_CARPARK.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    if ("firm_type".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            PropertiesParam.PROPERTIES_FIRM_TYPE.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    if ("property_type".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            PropertiesParam.PROPERTIES_TYPE.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    if ("title_type".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            PropertiesParam.PROPERTIES_TITLE_TYPE.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    if ("max_rent".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            PropertiesParam.PROPERTIES_MAX_MONTHLY_RENT.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    if ("furnished".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            PropertiesParam.PROPERTIES_FURNISHING.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    if ("roommate_race".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            PropertiesParam.PROPERTIES_PREFERRED_ETHNICITY.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    if ("roommate_gender".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            PropertiesParam.PROPERTIES_ROOMMATE_GENDER.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    // Same source and formatting as the square-feet key above, so this key never
                    // differs from it.
                    if ("size".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            PropertiesParam.PROPERTIES_SIZE_ACRES.value,
                            removeWhitespace(
                                toSnakeCase(param.value),
                            ),
                        )
                    }
                    // Age and monthly rent send the raw value as stored, while rental deposit
                    // sends the display value; none of the three is formatted.
                    if ("propage".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            PropertiesParam.PROPERTIES_AGE.value,
                            param.value,
                        )
                    }
                    if ("rendepo".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            PropertiesParam.PROPERTIES_RENTAL_DEPOSIT.value,
                            param.displayValue,
                        )
                    }
                    if ("monthly_rent".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            PropertiesParam.PROPERTIES_MONTHLY_RENT.value,
                            param.value,
                        )
                    }
                }
            }
        }

        /**
         * Consumes the stored campaign. If a non-empty one exists, it is logged to Firebase, its
         * UTM fields are copied into the bundle, and the preference entry is deleted. A second
         * payload built afterwards gets no campaign keys.
         */
        fun putCampaignParams(context: Context, eventParams: Bundle) {
            val itemsData = getMarketingCampaign(context)
            // An empty object means no campaign: absent, empty and unparseable preference values
            // all arrive here as length 0.
            if (itemsData.length() > 0) {
                // Logging and copying both read the same parsed object, and both happen before the
                // entry is removed, so neither sees a cleared value.
                logCampaignDetails(context, itemsData)

                // Move UTM params to main bundle
                putUtmParams(itemsData, eventParams)

                // Clear marketing campaign
                clearMarketingCampaign(context)
            }
        }

        /**
         * Sends a separate campaign_details event straight to Firebase Analytics with short key
         * names. Any UTM field missing from the stored JSON is sent as "none".
         */
        private fun logCampaignDetails(context: Context, itemsData: JSONObject) {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString(
                "source",
                itemsData.optString(UtmParam.UTM_SOURCE.value, "none"),
            )
            bundle.putString(
                "campaign",
                itemsData.optString(UtmParam.UTM_CAMPAIGN.value, "none"),
            )
            bundle.putString(
                "medium",
                itemsData.optString(UtmParam.UTM_MEDIUM.value, "none"),
            )
            bundle.putString(
                "content",
                itemsData.optString(UtmParam.UTM_CONTENT.value, "none"),
            )
            bundle.putString(
                "term",
                itemsData.optString(UtmParam.UTM_TERM.value, "none"),
            )
            mFirebaseAnalytics.logEvent("campaign_details", bundle)
        }

        /**
         * Copies the same five UTM values under the traffic_* keys of the outgoing bundle, using
         * "none" for missing fields. Non-string JSON values are turned into their string form by
         * optString.
         */
        private fun putUtmParams(itemsData: JSONObject, eventParams: Bundle) {
            val utmSource =
                itemsData.optString(UtmParam.UTM_SOURCE.value, "none")
            val utmCampaign =
                itemsData.optString(UtmParam.UTM_CAMPAIGN.value, "none")
            val utmMedium =
                itemsData.optString(UtmParam.UTM_MEDIUM.value, "none")
            val utmContent =
                itemsData.optString(UtmParam.UTM_CONTENT.value, "none")
            val utmTerm =
                itemsData.optString(UtmParam.UTM_TERM.value, "none")

            eventParams.putString(UtmParam.TRAFFIC_SOURCE.value, utmSource)
            eventParams.putString(UtmParam.TRAFFIC_CAMPAIGN.value, utmCampaign)
            eventParams.putString(UtmParam.TRAFFIC_MEDIUM.value, utmMedium)
            eventParams.putString(UtmParam.TRAFFIC_CONTENT.value, utmContent)
            eventParams.putString(UtmParam.TRAFFIC_TERM.value, utmTerm)
        }

        /**
         * Reads the campaign saved by saveMarketingCampaign and returns an empty JSONObject when
         * it is absent, empty or cannot be parsed. The entry is cleared only after a non-empty
         * result, so an unparseable string stays stored and is parsed again on every call.
         */
        private fun getMarketingCampaign(context: Context): JSONObject {
            val preferenceData = PrefsProvider.getPrefs(context)

            val itemsData =
                preferenceData.getString(
                    "adview_marketing_campaign",
                    "",
                )

            // The "" default and a possibly null return are both caught here, so JSONObject is
            // only built from real text.
            if (!itemsData.isNullOrEmpty()) {
                try {
                    return JSONObject(itemsData)
                } catch (e: JSONException) {
                    // A parse failure is printed and swallowed, and the method falls through to
                    // the empty object.
                    e.printStackTrace()
                }
            }

            return JSONObject()
        }

        /**
         * Removes the stored campaign entry, so the next read of this key returns the "" default
         * and putCampaignParams does nothing.
         */
        private fun clearMarketingCampaign(context: Context) {
            val sharedPreferences = PrefsProvider.getPrefs(context)

            val editor = sharedPreferences.edit()
            editor.remove("adview_marketing_campaign").apply()
        }

        /**
         * Stores the campaign JSON as a string for the next page or ad payload. An empty object is
         * ignored, which leaves any earlier stored campaign in place. A non-empty one replaces it
         * entirely.
         */
        fun saveMarketingCampaign(itemsData: JSONObject, context: Context) {
            if (itemsData.length() > 0) {
                val mSharedPreferences = PrefsProvider.getPrefs(context)
                val editor = mSharedPreferences.edit()
                try {
                    editor.putString("adview_marketing_campaign", itemsData.toString())
                    editor.apply()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Builds the tracked value of a parameter. Selective values are joined with their
         * raw value; otherwise only the formatted display value is returned.
         */
        fun getParameterValue(
            parameter: AdParameter,
            selective: Boolean,
            specialCaseMigrated: Boolean,
        ): String {
            // Only the combination of specialCaseMigrated and selective takes the first branch;
            // specialCaseMigrated with selective=false falls through to the display-only branch.
            // Null value or display value is treated as "", so the method always returns a String.
            return if (specialCaseMigrated && selective) {
                // For example, value "5" with a display value containing spaces gives
                // joinLabels("5", the display value with whitespace removed).
                GtmTracker.joinLabels(
                    parameter.value ?: "",
                    removeWhitespace(parameter.displayValue ?: ""),
                )
            } else if (selective) {
                // For example, value "5" gives joinLabels("5", the display value snake-cased with
                // ampersands replaced). This is the form most callers in this object request.
                GtmTracker.joinLabels(
                    parameter.value ?: "",
                    replaceAmpersand(
                        toSnakeCase(parameter.displayValue ?: ""),
                    ),
                )
            } else {
                replaceAmpersand(
                    toSnakeCase(parameter.displayValue ?: ""),
                )
            }
        }

        /**
         * Fills the general ad keys shared by every category and consumes the stored campaign,
         * like trackPage. Each optional field is left out when its source is blank. Only the
         * featured flag and image count are always written, together with the page type, visitor
         * and campaign keys.
         */
        fun putAdParams(
            context: Context,
            acAd: AdDetails,
            eventParams: Bundle,
            isAdActive: Boolean,
            gtmScreenName: PageName2,
        ) {
            eventParams.putString(AdParam.PAGE_TYPE.value, gtmScreenName.value)
            putVisitorIdentifier(eventParams)
            putCampaignParams(context, eventParams)

            if (!acAd.adId.isBlank()) {
                eventParams.putString(AdParam.AD_ID.value, acAd.adId)
            }

            // A list id of 0 or below is treated as missing and not sent.
            if (acAd.listId > 0) {
                eventParams.putString(AdParam.AD_LIST_ID.value, acAd.listId.toString())
            }

            if (!acAd.storeId.isNullOrEmpty()) {
                eventParams.putString(AdParam.STORE_ID.value, acAd.storeId)
            }

            // The featured flag always gets a yes or no, taken from the caller's isAdActive
            // argument rather than from the ad.
            if (isAdActive) {
                eventParams.putString(AdParam.FEATURED_ADS.value, EventLabel.YES.value)
            } else {
                eventParams.putString(AdParam.FEATURED_ADS.value, EventLabel.NO.value)
            }

            // A companyAd of "1" becomes PRONIAGE and any other non-blank value becomes PRIVATE. A
            // blank value leaves the seller-type key absent.
            val company = acAd.companyAd
            if (!company.isBlank()) {
                if ("1".equals(acAd.companyAd, ignoreCase = true)) {
                    eventParams.putString(
                        AdParam.AD_SELLER_TYPE.value,
                        EventLabel.PRONIAGE.value,
                    )
                } else {
                    eventParams.putString(
                        AdParam.AD_SELLER_TYPE.value,
                        EventLabel.PRIVATE.value,
                    )
                }
            }

            val adType = acAd.typeName
            if (!adType.isBlank()) {
                eventParams.putString(
                    AdParam.AD_TYPE.value,
                    toSnakeCase(acAd.typeName),
                )
            }

            val adTitle = acAd.subject
            if (!adTitle.isBlank()) {
                eventParams.putString(AdParam.AD_TITLE.value, acAd.subject)
            }

            // Region is sent only when both the name and the id are non-blank, joined id first
            // then name. subRegion below follows the same rule.
            val state = acAd.region
            if (!state.isBlank()) {
                val stateCode = acAd.regionId
                if (!stateCode.isBlank()) {
                    eventParams.putString(
                        AdParam.REGION.value,
                        GtmTracker.joinLabels(
                            acAd.regionId,
                            acAd.region,
                        ),
                    )
                }
            }

            val area = acAd.subRegionId
            if (!area.isBlank()) {
                val areaName = acAd.subRegionName
                if (!areaName.isBlank()) {
                    eventParams.putString(
                        AdParam.SUBREGION.value,
                        GtmTracker.joinLabels(
                            acAd.subRegionId,
                            acAd.subRegionName,
                        ),
                    )
                }
            }

            // The subcategory joins the category id with the ad's category name, or with the
            // looked-up name, snake-cased with ampersands replaced, when the ad's own name is
            // blank or null.
            val categoryCode = acAd.categoryId
            if (!categoryCode.isBlank()) {
                var categoryName = acAd.categoryName ?: ""
                if (categoryName.isBlank()) {
                    categoryName =
                        replaceAmpersand(
                            toSnakeCase(
                                CategoryLookup.getCategoryName(
                                    acAd.categoryId,
                                    context,
                                ),
                            ),
                        )
                }

                eventParams.putString(
                    AdParam.PAGE_SUBCATEGORY.value,
                    GtmTracker.joinLabels(acAd.categoryId, categoryName),
                )

                // The parent category is added only when the lookup returns a non-blank parent id.
                // Its name comes from a second lookup keyed by the child id.
                val parentCode = CategoryLookup.getParentId(acAd.categoryId, context)
                if (!parentCode.isBlank()) {
                    eventParams.putString(
                        AdParam.PAGE_CATEGORY.value,
                        GtmTracker.joinLabels(
                            parentCode,
                            CategoryLookup.getParentName(acAd.categoryId, context),
                        ),
                    )
                }
            }

            // The image count is always written, so an ad without images sends "0".
            val imageCount = acAd.images.size
            eventParams.putString(AdParam.AD_IMAGE.value, imageCount.toString())

            val params = acAd.parameters
            if (params?.isNotEmpty() == true) {
                for (param in params) {
                    // Price sends the display value unformatted, while condition goes through the
                    // selective formatting.
                    if ("price".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(AdParam.AD_PRICE.value, param.displayValue)
                    }
                    if ("condition".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            AdParam.AD_CONDITION.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                }
            }
        }

        /**
         * Ad type "s" is reported as employer and "k" as jobseeker, ignoring case. Any other type
         * leaves the jobs ad-type key absent.
         */
        fun putJobsParams(acAd: AdDetails, eventParams: Bundle) {
            if ("s".equals(acAd.adType, ignoreCase = true)) {
                eventParams.putString(JobsParam.JOBS_AD_TYPE.value, "employer")
            } else if ("k".equals(acAd.adType, ignoreCase = true)) {
                eventParams.putString(JobsParam.JOBS_AD_TYPE.value, "jobseeker")
            }
            val params = acAd.parameters
            if (params?.isNotEmpty() == true) {
                for (param in params) {
                    if ("job_cat".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            JobsParam.JOBS_CATEGORY.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    // Salary uses the parameter's type id and snake-cased type name rather than
                    // its value and display value, so it reports the kind of salary rather than an
                    // amount.
                    if ("salary".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            JobsParam.JOBS_SALARY_TYPE.value,
                            GtmTracker.joinLabels(
                                param.typeId ?: "",
                                toSnakeCase(param.typeName ?: ""),
                            ),
                        )
                    }

                    if ("experience_offer".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            JobsParam.JOBS_EXPERIENCE_LEVEL.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    if ("job_type".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            JobsParam.JOBS_TYPE.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    if ("gender_preferred".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            JobsParam.JOBS_GENDER.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    if ("nationality".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            JobsParam.JOBS_NATIONALITY.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    if ("language_skill".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            JobsParam.JOBS_LANGUAGE_SKILL.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    if ("own_transport".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            JobsParam.JOBS_OWN_TRANSPORT.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    if ("contract_type".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            JobsParam.JOBS_CONTRACT_TYPE.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                    if ("company_size".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            JobsParam.JOBS_COMPANY_SIZE.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                }
            }
        }

        /**
         * The login state is read when the call runs, so a bundle built before sign-in and sent
         * after it still reports non-logged-in.
         */
        fun putVisitorIdentifier(eventParams: Bundle) {
            if (UserAccount.userData.isUserLogin()) {
                eventParams.putString(
                    EventParam.IDENTIFIER_VISITOR_KEY.value,
                    EventLabel.LOGGED_IN.value,
                )
            } else {
                eventParams.putString(
                    EventParam.IDENTIFIER_VISITOR_KEY.value,
                    EventLabel.NON_LOGGED_IN.value,
                )
            }
        }

        /**
         * The certify key is written only when the ad's certified flag is present and non-blank:
         * "1" (ignoring case) gives "yes", anything else gives "no".
         */
        fun putLeisureParams(acAd: AdDetails, eventParams: Bundle) {
            if (acAd.certified != null) {
                val isCertified = acAd.certified
                if (!isCertified.isBlank()) {
                    if ("1".equals(acAd.certified, ignoreCase = true)) {
                        eventParams.putString(
                            GeneralParam.LEISURE_SPORTS_HOBBIES_CERTIFY.value,
                            "yes",
                        )
                    } else {
                        eventParams.putString(
                            GeneralParam.LEISURE_SPORTS_HOBBIES_CERTIFY.value,
                            "no",
                        )
                    }
                }
            }
            val params = acAd.parameters
            if (params?.isNotEmpty() == true) {
                for (param in params) {
                    // category_level_two is sent to different keys depending on the parameter's
                    // label: "era" goes to the era key and "Subcategory 2" to instruments type.
                    // Any other label is dropped even though the value is computed.
                    if ("category_level_two".equals(param.id, ignoreCase = true)) {
                        val value =
                            getParameterValue(param, selective = true, specialCaseMigrated = false)

                        if ("era".equals(param.label, ignoreCase = true)) {
                            eventParams.putString(
                                GeneralParam.LEISURE_SPORTS_HOBBIES_ERA.value,
                                value,
                            )
                        } else if ("Subcategory 2".equals(param.label, ignoreCase = true)) {
                            eventParams.putString(
                                GeneralParam.LEISURE_SPORTS_HOBBIES_INSTRUMENTS_TYPE.value,
                                value,
                            )
                        }
                    }
                }
            }
        }

        /**
         * Fills home and personal item keys. Gender type comes straight from its own parameter id.
         */
        fun putGenderParams(acAd: AdDetails, eventParams: Bundle) {
            val params = acAd.parameters
            if (params?.isNotEmpty() == true) {
                for (param in params) {
                    if ("gender_type".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            GtmLabel.GENDER_TYPE.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }

                    if ("category_level_two".equals(param.id, ignoreCase = true)) {
                        val value =
                            getParameterValue(param, selective = true, specialCaseMigrated = false)

                        // As in putLeisureParams, the category_level_two label chooses the key:
                        // "age" goes to the age key and "Subcategory 2" to the size key. Other
                        // labels are dropped.
                        if ("age".equals(param.label, ignoreCase = true)) {
                            eventParams.putString(
                                GtmLabel.HOME_AND_PERSONAL_ITEMS_AGE.value,
                                value,
                            )
                        } else if ("Subcategory 2".equals(param.label, ignoreCase = true)) {
                            eventParams.putString(
                                GtmLabel.HOME_AND_PERSONAL_ITEMS_SIZE.value,
                                value,
                            )
                        }
                    }
                }
            }
        }

        /**
         * Swap is tracked as "yes" when its value is 1, otherwise as "no".
         */
        fun putItemCategoryParams(acAd: AdDetails, eventParams: Bundle) {
            // Shares parameter ids with the vehicle, leisure and gender helpers but writes
            // different keys, so which key a category_level_one or category_level_two value lands
            // in depends on which helpers the caller runs on the bundle.
            val params = acAd.parameters
            if (params?.isNotEmpty() == true) {
                for (param in params) {
                    if ("category_level_one".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            AdParam.ITEM_TYPE.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }

                    if ("swap".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            AdParam.ACCEPT_SWAP.value,
                            if ("1".equals(param.value, true)) "yes" else "no",
                        )
                    }

                    // category_level_two is always reported as the electronics brand here, with no
                    // label check, unlike putLeisureParams and putGenderParams.
                    if ("category_level_two".equals(param.id, ignoreCase = true)) {
                        eventParams.putString(
                            ElectronicsParamKey.ELECTRONICS_BRAND.value,
                            getParameterValue(param, selective = true, specialCaseMigrated = false),
                        )
                    }
                }
            }
        }
    }
}
