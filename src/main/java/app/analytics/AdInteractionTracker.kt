/*
 * Builds analytics event bundles for ad view interactions, seller profiles and page events, and
 * hands them to AnalyticsTracker through trackRawEvent, logEvent or logEnumEvent. Each public
 * method fills a fresh Bundle with string keys, normalising text through CategoryNormalizer and
 * resolving the main category through CategoryLookup. trackInteraction passes the ad view JSON
 * through fillAdBundle, which reads the "ad" object and the top-level "ordered_parameters" array,
 * then forwards the bundle and JSON to the application's tracker. The companion funnels page-level
 * events through one logEvent that always sets interaction_type, page_type and user_id_. No state
 * is kept between calls, so methods can be called in any order.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.melnotix.model.adview.AdParams
import com.melnotix.model.adview.AdSellerInfo
import com.melnotix.model.adview.recommendedAds.Attributes
import com.melnotix.model.category.Category
import lookup.CategoryLookup
import router.AppRouter
import session.UserSession
import org.json.JSONArray
import org.json.JSONObject
import app.analytics.SearchTracker.FilterLabel

/**
 * Has no fields, so every instance behaves the same; trackManageAd relies on this when it builds a
 * new instance instead of using this one.
 */
class AdInteractionTracker {

    fun trackSellerInfoClick(context: Context, adSellerInfo: AdSellerInfo, adId: String, listId: String, interactionType: EventLabel) {
        val adParamsBundle: Bundle = bundleOf()
        adParamsBundle.putString("interaction_type", interactionType.value)
        val mainCategory: Category? = CategoryLookup.findCategory(adSellerInfo.categoryId, context)
        // When CategoryLookup finds no category for the seller's categoryId, the main category
        // falls back to the literal "2000 | properties"; otherwise it is the found id, " | ", and
        // the cleaned name.
        val mainCategoryKey: String? = if (mainCategory == null) "2000 | properties" else "${mainCategory.id.toString()} | ${CategoryNormalizer.cleanTitle(mainCategory.name)}"
        adParamsBundle.putString("main_category", mainCategoryKey)
        adParamsBundle.putString("action_step", "click_name | ${CategoryNormalizer.cleanDescription(adSellerInfo.buildingName)}")
        adParamsBundle.putString("item_id_", AnalyticsTracker().buildItemId(adId, listId))
        // An empty categoryId sends the fixed "2020 | apartment_condominiums"; otherwise both the
        // id and the name go through cleanTitle.
        adParamsBundle.putString("item_category_", if (adSellerInfo.categoryId.isNotEmpty()) "${CategoryNormalizer.cleanTitle(adSellerInfo.categoryId)} | ${CategoryNormalizer.cleanTitle(adSellerInfo.categoryName)}" else "2020 | apartment_condominiums")
        adParamsBundle.putString("item_category2_",  codeToCategory(adSellerInfo.adType))
        adParamsBundle.putString("page_type",  PageName2.ADVIEW.value)
        adParamsBundle.putString("description", "Buyer interactions")
        sendBuyerInteraction(adParamsBundle)
    }

    /**
     * Description priority: a non-empty manageAd gives "Buyer Interaction - <manageAd>", else a
     * non-empty deleteAdDescription is used as is, else the label value is appended. With manageAd
     * = "edit" the description is "Buyer Interaction - edit". JSONObject throws JSONException if
     * wholeJSONString is not valid JSON.
     */
    fun trackManageAd(context: Context, valueSource: EventLabel, actionStepValue: String = "", manageAd: String = "", adParams: AdParams, deleteAdDescription: String = "") {
        val description: String = if (manageAd.isNotEmpty()) "Buyer Interaction - $manageAd" else {
            if(deleteAdDescription.isNotEmpty()) deleteAdDescription else "Buyer Interaction - ${valueSource.value}"
        }
        AdInteractionTracker().trackInteraction(
            context = context,
            adViewJson = JSONObject(adParams.wholeJSONString),
            adId = adParams.listId,
            interactionType = valueSource,
            isBuyer = true,
            pageType = PageName2.ADVIEW.value,
            description = description,
            actionStep = actionStepValue
        )
    }

    /**
     * Sends an event only when isLead or isBuyer is true. isLead is checked first, so a lead call
     * never writes action_step, even when isBuyer is also true.
     */
    fun trackInteraction(
        context: Context,
        adViewJson: JSONObject?,
        adId: String?,
        interactionType: EventLabel,
        isLead: Boolean = false,
        isBuyer: Boolean = false,
        pageType: String,
        description: String,
        destinationUrl: String = "none",
        actionStep: String = "",
        interactionTypeValue: String = ""
    ) {
        val adParamsBundle: Bundle = Bundle()
        val eventName: String = when {
            isLead -> EventCategory.MAKE_LEAD.value
            isBuyer -> {
                // action_step is written only on the buyer path and only when actionStep is
                // non-empty, so an empty value leaves the key out entirely.
                actionStep.takeIf { it.isNotEmpty() }?.let {
                    adParamsBundle.putString("action_step", CategoryNormalizer.cleanTitle(actionStep))
                }
                EventCategory.BUYER_INTERACTION.value
            }
            else -> return
        }
        // A null adId becomes "none" before prefixWithL; a non-null id is cleaned first.
        val adIdValue: String = adId?.let { CategoryNormalizer.cleanTitle(it) } ?: "none"
        adParamsBundle.putString("list_id", prefixWithL(adIdValue))
        // fillAdBundle runs before the keys below, so interaction_type, page_type, description and
        // destinationUrl put afterwards replace any same-named key written during it.
        fillAdBundle(context, adViewJson, adParamsBundle)
        // On the seller profile page both parts are joined. A label value of "chat" with
        // interactionTypeValue "phone" gives "chat | phone", while on any other page it gives just
        // "phone". An empty interactionTypeValue gives "chat" on both.
        adParamsBundle.putString("interaction_type",
            if(pageType == PageName2.SELLER_PROFILE.value) {
                "${interactionType.value}${if(interactionTypeValue.isNotEmpty()) " | $interactionTypeValue" else ""}"
            } else {
                if(interactionTypeValue.isNotEmpty()) interactionTypeValue else interactionType.value
            }
        )
        adParamsBundle.putString("page_type", pageType)
        adParamsBundle.putString("description", description)
        adParamsBundle.putString("destinationUrl", destinationUrl)
        AnalyticsTracker().trackRawEvent(eventName, adParamsBundle)
    }

    /**
     * Missing real_value or value keys become empty strings, and mergeCategories receives "none"
     * as its fallback.
     */
    fun getParameterLabel(parameters: JSONObject): String {
        return CategoryNormalizer.mergeCategories(parameters.optString("real_value", ""), parameters.optString("value", ""), "none")
    }

    fun trackSellerProfile(
        context: Context,
        adViewJson: JSONObject?,
        interactionType: EventLabel,
        pageType: PageName2,
        adStoreId: String,
        adUserId: String,
        isProSeller: Boolean,
        destinationUrl: String = "none",
        skipStoreCategory: Boolean = false,
        skipAdStoreId: Boolean = false
    ) {
        // The pro flag picks between two event names; the same bundle layout is used for both.
        val eventName: String = if (isProSeller) EventCategory.SELLER_PRO_PROFILE.value else EventCategory.SELLER_PRIVATE_PROFILE.value
        val sessionUserId: String? = UserSession(context).getUserId()
        // user_type only reflects whether a session user id exists, not the seller's own type.
        val userType: String = if (sessionUserId.isNullOrBlank()) EventLabel.NONE.value else EventLabel.PRIVATE.value
        var storeCategory: String = "none"
        var sellerType: String = ""
        // Without JSON or an "ad" object, store_category stays "none" and sellerType stays "".
        // Private sellers always get EventLabel.NONE as store category, whatever the ad's
        // category.
        adViewJson?.optJSONObject("ad")?.let { adObject ->
            storeCategory = if (isProSeller) {
                "${CategoryNormalizer.cleanTitle(adObject.optString("category", ""))} | ${CategoryNormalizer.cleanTitle(adObject.optString("category_name", ""))}"
            } else {
                EventLabel.NONE.value
            }
            sellerType = adObject.optString("ad_seller_type_value", "none").lowercase()
        }
        val userId: String? = UserSession(context).getUserId()
        val bundle: Bundle = Bundle()
        bundle.putString("user_id_", if (userId.isNullOrBlank()) EventLabel.NONE.value else userId)
        // The skip flags drop the key entirely instead of sending a placeholder value.
        if (!skipStoreCategory) {
            bundle.putString("store_category", storeCategory)
        }
        bundle.putString("interaction_type", interactionType.value)
        bundle.putString("page_type", pageType.value)
        if (!skipAdStoreId) {
            bundle.putString("ad_store_id", adStoreId)
        }
        bundle.putString("ad_user_id", adUserId)
        bundle.putString("user_type", userType)
        // When no ad object was read, cleanTitle receives an empty string here.
        bundle.putString("item_seller_type", CategoryNormalizer.cleanTitle(sellerType))
        bundle.putString("destinationUrl", destinationUrl)
        AnalyticsTracker().logEvent(eventName, bundle)
    }

    /**
     * Both arguments may be null. The main and item categories are fixed literals, so the event is
     * always reported under the same categories whatever the ad's real category is.
     */
    fun trackNearbyBuildingsClick(params: AdParams?, buildingName: String?) {
        val adParamsBundle: Bundle = bundleOf()
        adParamsBundle.putString("interaction_type", EventLabel.SELECT_NEARBY_BUILDINGS.value)
        adParamsBundle.putString("action_step", "click | ${CategoryNormalizer.cleanDescription(buildingName ?: "")}")
        adParamsBundle.putString("main_category", "2000 | properties")
        adParamsBundle.putString("item_id_", AnalyticsTracker().buildItemId(params?.adContent?.adId, params?.listId))
        adParamsBundle.putString("item_category_", "2020 | apartment_condominiums")
        // adType "s" maps to sell and "u" to rent; any other value, or a null params, leaves
        // item_category2_ out of the bundle.
        val propertyCategory:  String? =  when {
            params?.adSellerInfo?.adType == "s" -> EventLabel.PROPERTY_SELL.value
            params?.adSellerInfo?.adType== "u" -> EventLabel.PROPERTY_RENT.value
            else -> null
        }
        propertyCategory?.let {
            adParamsBundle.putString("item_category2_", it)
        }
        // A null or blank building name is sent as "none"; otherwise it is cleaned with
        // cleanDescription.
        adParamsBundle.putString("building_name", params?.adSellerInfo?.buildingName.takeIf { !it.isNullOrBlank() }?.let { CategoryNormalizer.cleanDescription(it) } ?: "none")
        adParamsBundle.putString("page_type",  PageName2.ADVIEW.value)
        adParamsBundle.putString("description",  "Adview page - clicks on nearby buildings")
        sendBuyerInteraction(adParamsBundle)
    }

    /**
     * i is the zero-based position in the list, so the first similar ad is reported as "similar_ad
     * | 1".
     */
    fun trackSimilarAdClick(context: Context, recommendedAd: Attributes, adId: String, listId: String, i: Int) {
        val adParamsBundle: Bundle = bundleOf()
        adParamsBundle.putString("interaction_type", "similar_ad | ${i + 1}")
        // A null list_id is replaced by an empty string before being formatted, so item_id_ and
        // list_id are still written.
        adParamsBundle.putString("item_id_", AnalyticsTracker().buildItemId(recommendedAd.ad_id, (recommendedAd.list_id ?: "").toString()))
        adParamsBundle.putString("list_id", prefixWithL((recommendedAd.list_id ?: "").toString()))
        val mainCategory: Category? = CategoryLookup.findCategory(recommendedAd.category_id, context)
        val mainCategoryKey: String? = if (mainCategory == null) "2000 | properties" else "${mainCategory.id.toString()} | ${CategoryNormalizer.cleanTitle(mainCategory.name)}"
        adParamsBundle.putString("main_category", mainCategoryKey)
        // "0 | all_categories" is the fallback handed to mergeCategories.
        adParamsBundle.putString("item_category_", CategoryNormalizer.mergeCategories(recommendedAd.category_id, recommendedAd.category_name, "0 | all_categories"))
        // A null ad_type puts a null value under item_category2_ rather than leaving the key out.
        adParamsBundle.putString("item_category2_", recommendedAd.ad_type?.let { CategoryNormalizer.cleanTitle(resolveCategory(it)) })
        // A null category_id leads to "none" below; a non-numeric one makes toInt throw
        // NumberFormatException.
        val code: Int? = recommendedAd.category_id?.toInt()
        // The first matching code check wins, so order matters. The 2020 group pairs the category
        // code itself with property_type_name, while the 9020 check uses property_type_id. If no
        // code matches, the level-one category is used when present, else "none".
        val itemCategory: String =
            code?.let { validCode ->
                when {
                    CategoryLookup.isCode2020Group(validCode) -> formatIdAndName(validCode.toString(), recommendedAd.property_type_name)

                    CategoryLookup.isCode5080(validCode) -> formatIdAndName(recommendedAd.pet_type_id, recommendedAd.pet_type_name)

                    CategoryLookup.isCode7020(validCode) -> formatIdAndName(recommendedAd.job_cat_id, recommendedAd.job_cat_name)

                    CategoryLookup.isCode4160(validCode) -> formatIdAndName(recommendedAd.shoe_type_id, recommendedAd.shoe_type_name)

                    CategoryLookup.isCode4180(validCode) -> formatIdAndName(recommendedAd.bag_type_id, recommendedAd.bag_type_name)

                    CategoryLookup.isCode9020(validCode) -> formatIdAndName(recommendedAd.property_type_id, recommendedAd.property_type_name)

                    CategoryLookup.isCode9040(validCode) -> formatIdAndName(recommendedAd.tours_and_holidays_type_id, recommendedAd.tours_and_holidays_type_name)

                    recommendedAd.category_level_one_id != null -> formatIdAndName(
                        recommendedAd.category_level_one_id,
                        recommendedAd.category_level_one_name
                    )

                    else -> "none"
                }
            } ?: "none"
        adParamsBundle.putString("item_category3_", itemCategory)
        adParamsBundle.putString("page_type", PageName2.ADVIEW.value)
        adParamsBundle.putString("price_", recommendedAd.price_alias.toString())
        adParamsBundle.putString("region", formatIdAndName(recommendedAd.region_id, recommendedAd.region_name))
        adParamsBundle.putString("subarea", formatIdAndName(recommendedAd.subarea_id, recommendedAd.subarea_name))
        // company_ad true sends EventLabel.PRO; false sends the literal "private".
        adParamsBundle.putString("item_seller_type", if(recommendedAd.company_ad) EventLabel.PRO.value else "private")
        adParamsBundle.putString("description", EventLabel.BUYER_INTERACTION_SIMILAR_AD.value)
        // These vehicle, electronics and pet keys are sent for every similar ad, whatever its
        // category, each built by formatIdAndName from the ad's own id and name fields.
        adParamsBundle.putString(FilterLabel.VEHICLES_MAKE.value, formatIdAndName(recommendedAd.make_id, recommendedAd.make_name))
        adParamsBundle.putString(FilterLabel.VEHICLES_MODEL.value, formatIdAndName(recommendedAd.model_id, recommendedAd.model_name))
        adParamsBundle.putString(FilterLabel.VEHICLES_CAR_PART_SUBCATEGORY.value, formatIdAndName(recommendedAd.category_level_one_id, recommendedAd.category_level_one_name))
        adParamsBundle.putString(FilterLabel.ELECTRONICS_BRAND.value, formatIdAndName(recommendedAd.brand_id, recommendedAd.brand_name))
        adParamsBundle.putString(FilterLabel.PET_TYPE.value, formatIdAndName(recommendedAd.pet_type_id, recommendedAd.pet_type_name))
        adParamsBundle.putString(FilterLabel.VEHICLES_MANUFACTURED_YEAR.value, CategoryNormalizer.cleanTitle(recommendedAd.manufactured_year ?: "none"))
        // item_id_ identifies the recommended ad, while adview_ad_id identifies the ad whose page
        // showed it.
        adParamsBundle.putString("adview_ad_id", AnalyticsTracker().buildItemId(adId, listId))
        sendBuyerInteraction(adParamsBundle)
    }

    // Copies the ad's fields from the ad view JSON into the analytics bundle
    private fun fillAdBundle(context: Context, jsonObject: JSONObject?, bundle: Bundle) {
        // A missing JSON or "ad" object returns before writing anything, so the bundle keeps only
        // the caller's keys.
        jsonObject ?: return
        val adObject: JSONObject = jsonObject.optJSONObject("ad") ?: return
        val adCD: CategoryNormalizer = CategoryNormalizer
        // A blank ad_id gives "l_" plus the cleaned list_id; otherwise "a_" plus the cleaned
        // ad_id. An ad with ad_id "" and list_id "123" gives "l_" followed by cleanTitle("123").
        val itemId = adObject.optString("list_id", "").let { "l_${adCD.cleanTitle(it)}" }.takeIf { adObject.optString("ad_id", "").isBlank() } ?: "a_${adCD.cleanTitle(adObject.optString("ad_id", ""))}"
        val itemCategoryKey: String = adObject.optString("category", "")
        val itemCategoryName = adObject.optString("category_name", "")
        val itemCategory = adCD.mergeCategories(itemCategoryKey, itemCategoryName, "0 | all_categories")
        // Category key "7040" falls back to "negotiable"; every other key falls back to "none".
        // The value is never null despite the nullable type.
        val price: String? = if(itemCategoryKey == "7040") "Negotiable".lowercase() else "none"
        // A non-blank price is turned into a key with toSearchKey; a blank or missing price uses
        // the fallback above.
        val priceAlias: String = adObject.optString("price", "").takeIf { !it.isBlank() }?.let {
            adCD.toSearchKey(adObject.optString("price", "none")) } ?: price.toString()
        // If the lookup finds nothing, main_category becomes "0 | all_categories".
        val mainCategory: Category? = CategoryLookup.findCategory(itemCategoryKey, context)
        val mainCategoryCat = mainCategory?.let {
            adCD.mergeCategories(it.id, it.name, "0 | all_categories")
        } ?: "0 | all_categories"
        val adType = adObject.optString("ad_type", "")
        val adTypeCategory: String = codeToCategory(adType).let { adCD.cleanTitle(it) }
        val orderedParamsList: MutableList<String?> = mutableListOf()
        // ordered_parameters is read from the top-level JSON, not from the "ad" object.
        if (jsonObject.optJSONArray("ordered_parameters") != null) {
            val parameters: JSONArray = jsonObject.getJSONArray("ordered_parameters")
            val paramsLength: Int = parameters.length()
            for (i in 0 until paramsLength) {
                // Entries that are not JSON objects are skipped.
                val itemParam: JSONObject = parameters.optJSONObject(i) ?: continue
                val itemId = itemParam.optString("id", "")
                when {
                    // property_type counts only under main category id "2000", and job_cat only
                    // under item category "7020"; cl1 always counts. All other ids are ignored.
                    itemId == "property_type" && mainCategory?.id == "2000" -> {
                        val propertyType = getParameterLabel(itemParam)
                        orderedParamsList.add(propertyType)
                    }
                    itemId == "job_cat" && itemCategoryKey == "7020" -> {
                        val jobCatValue = getParameterLabel(itemParam)
                        orderedParamsList.add(jobCatValue)
                    }
                    itemId == "cl1" -> {
                        val clValue = getParameterLabel(itemParam)
                        orderedParamsList.add(clValue)
                    }
                }
            }
        }
        // Matches are joined with no separator, so two matches run together in one string; no
        // matches gives "none".
        val itemCategory3 =
            if (orderedParamsList.isNotEmpty()) orderedParamsList.joinToString("") else "none"
        // "company" and "professional" map to COMPANY and "private" to PRIVATE. A present but
        // blank value stays blank. A missing key takes the lowercased NONE value, and that value,
        // like any other string, goes through the same mapping.
        val itemSellerType =  adObject.optString("ad_seller_type_value", EventLabel.NONE.value).lowercase().let {
            if (it.isBlank()) it
                else when (it) {
                    "company", "professional" -> EventLabel.COMPANY.value
                    "private" -> EventLabel.PRIVATE.value
                    else -> EventLabel.NONE.value
            }
        }
        val region: String? = adCD.mergeCategories(
            adObject.optString("region_id", ""),
            adObject.optString("region", ""),
            "0 | entire_malaysia"
        )
        // subarea is always built, even when both fields are empty, giving the two cleaned empty
        // strings joined by " | ".
        val subarea =
            "${adCD.cleanTitle(adObject.optString("subregion_id", ""))} | ${adCD.cleanTitle(adObject.optString("subregion", ""))}"
        // MYR is sent only when the ad has a non-blank category.
        val currency = if (adObject.optString("category", "").isBlank()) "none" else EventLabel.MYR.value
        // After the keys are written, the bundle and raw JSON go to the app tracker's
        // trackAdEvent. The cast throws ClassCastException if the application context is not an
        // AppRouter.
        bundle.apply {
            putString("item_id_", itemId)
            putString("currency", currency)
            putString("item_category_", itemCategory)
            putString("item_category2_", adTypeCategory)
            putString("item_category3_", itemCategory3)
            putString("price_", priceAlias)
            putString("item_seller_type", itemSellerType)
            putString("region", region)
            putString("subarea", subarea)
            putString("main_category", mainCategoryCat)
            (context.applicationContext as AppRouter).tracker().trackAdEvent(jsonObject, this)
        }
    }

    /**
     * Buyer interactions sent from here go through logEnumEvent with the enum constant, while
     * trackInteraction sends the same category through trackRawEvent using its string value.
     */
    private fun sendBuyerInteraction(bundle: Bundle) {
        AnalyticsTracker().logEnumEvent(EventCategory.BUYER_INTERACTION, bundle)
    }

    /**
     * A null userId is sent as the NONE label; listId passes through prefixWithL.
     */
    fun trackViewItem(itemId: String, pageType: String, interactionType: String, listId: String, userId: String?) {
        val bundle: Bundle = bundleOf(
            "interaction_type" to interactionType,
            "page_type" to pageType,
            "item_id_" to itemId,
            "list_id" to prefixWithL(listId),
            "user_id_" to (userId ?: EventLabel.NONE.value)
        )
        AnalyticsTracker().trackRawEvent(EventCategory.VIEW_ITEM.value, bundle)
    }

    companion object PageEventLogger {

        /**
         * The three base keys are written first and attributes are added after them, so an
         * attribute with the same key overrides a base key. A null map adds nothing.
         */
        fun logEvent(eventName: String,
                     interactionType: String,
                     pageType: String,
                     userId: String?,
                     attributes: Map<String, String>?) {
            val bundle = bundleOf(
                "interaction_type" to interactionType,
                "page_type" to pageType,
                "user_id_" to (userId ?: EventLabel.NONE.value)
            )
            attributes?.forEach { (key, value) -> bundle.putString(key, value) }

            AnalyticsTracker().trackRawEvent(eventName, bundle)
        }

        /**
         * The event name is fixed to the navigation header label, and the description travels as
         * an attribute.
         */
        fun logNavigationEvent(interactionType: String, pageType: String,
                               userId: String?,
                               description: String) {
            logEvent(
                eventName = EventLabel.NAVIGATION_HEADER.value,
                interactionType = interactionType,
                pageType = pageType,
                userId = userId,
                attributes = mapOf("description" to description)
            )
        }

        // ✅ Dashboard Event (Private Dashboard)
        fun logDashboardEvent(interactionType: String, pageType: String,
                              userId: String?,
                              extraData: Map<String, String>? = null) {
            // The event name is fixed to the private dashboard page value; with no extraData only
            // the three base keys are sent.
            logEvent(
                eventName = PageName2.PRIVATE_DASHBOARD.value,
                interactionType = interactionType,
                pageType = pageType,
                userId = userId,
                attributes = extraData
            )
        }

        // A form's send tap; the page's value is the event name.
        fun trackSendEvent(interactionType: String, pageType: String, userId: String?) {
            // Passing null attributes means only interaction_type, page_type and user_id_ are
            // sent.
            logEvent(
                eventName = pageType,
                interactionType = interactionType,
                pageType = pageType,
                userId = userId,
                attributes = null
            )
        }

        // ✅ Profile Menu Events
        fun logProfileMenuEvent(interactionType: String, pageType: String,
                                userId: String?,
                                additionalData: Map<String, String>? = null) {
            // The event name is fixed to the profile menu page value, whatever pageType is passed.
            logEvent(
                eventName = PageName2.PROFILE_MENU.value,
                interactionType = interactionType,
                pageType = pageType,
                userId = userId,
                attributes = additionalData
            )
        }
    }
}
