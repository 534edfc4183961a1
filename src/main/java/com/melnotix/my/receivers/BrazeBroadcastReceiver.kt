/*
 * Turns stored ad-visit history into Braze custom attributes and one tracking event each time the
 * receiver gets a broadcast. BrazeScheduleHelper supplies the history as a JSONArray, and each
 * entry's fields are copied into parallel five-slot arrays at the entry's position. BrazeHelper
 * then sends the arrays in two groups: journey attributes for every entry, and category-specific
 * interest attributes only when a single category code is present. The last-ad event is sent after
 * the attributes, and the history is cleared only after both, so the arrays must be fully filled
 * before any of them is sent.
 */
package com.melnotix.my.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.CrashReporter
import com.melnotix.my.helpers.BrazeScheduleHelper
import ads.tracking.BrazeHelper
import collections.ArrayUtils
import lookup.CategoryLookup
import org.json.JSONArray
import org.json.JSONObject
import text.StringUtils

/**
 * Receive a broadcast for Braze integration.
 */
class BrazeBroadcastReceiver : BroadcastReceiver() {

    /**
     * Every array field below has five slots, and slot i holds data from visit-history entry i, so
     * the same index refers to the same ad in every array; a slot that a call does not write keeps
     * its earlier value, which starts as "".
     */
    private var lastListIds: Array<String?> = arrayOf("", "", "", "", "")
    private var lastSubCategoryIds: Array<String?> = arrayOf("", "", "", "", "")
    private var lastSubCategories: Array<String?> = arrayOf("", "", "", "", "")
    private var lastAdTitles: Array<String?> = arrayOf("", "", "", "", "")
    private var lastAdPrices: Array<String?> = arrayOf("", "", "", "", "")
    private var lastImageUrls: Array<String?> = arrayOf("", "", "", "", "")
    /**
     * Car arrays are written only for entries whose category id matches 1020, and each slot only
     * when its JSON field is non-blank, so a missing make or model leaves that slot unchanged.
     */
    private var carBrands: Array<String?>           = arrayOf("", "", "", "", "")
    private var carModels: Array<String?>           = arrayOf("", "", "", "", "")
    private var carTypes: Array<String?>            = arrayOf("", "", "", "", "")
    private var carBrandIds: Array<String?>           = arrayOf("", "", "", "", "")
    private var carModelIds: Array<String?>           = arrayOf("", "", "", "", "")
    private var carTypeIds: Array<String?>            = arrayOf("", "", "", "", "")
    /**
     * The mobile, furniture, computer, games, TV audio and camera arrays follow the same rule as
     * the car arrays, each written only inside the branch for its own category id.
     */
    private var mobileBrands: Array<String?>        = arrayOf("", "", "", "", "")
    private var mobileBrandIds: Array<String?>        = arrayOf("", "", "", "", "")
    private var mobileTypes: Array<String?>         = arrayOf("", "", "", "", "")
    private var mobileTypeIds: Array<String?>         = arrayOf("", "", "", "", "")
    private var furnitureTypes: Array<String?>      = arrayOf("", "", "", "", "")
    private var furnitureTypeIds: Array<String?>      = arrayOf("", "", "", "", "")
    private var computerBrands: Array<String?>      = arrayOf("", "", "", "", "")
    private var computerBrandIds: Array<String?>      = arrayOf("", "", "", "", "")
    private var computerTypes: Array<String?>       = arrayOf("", "", "", "", "")
    private var computerTypeIds: Array<String?>       = arrayOf("", "", "", "", "")
    private var gamesTypes: Array<String?>          = arrayOf("", "", "", "", "")
    private var gamesTypeIds: Array<String?>          = arrayOf("", "", "", "", "")
    private var tvAudioBrands: Array<String?>       = arrayOf("", "", "", "", "")
    private var tvAudioBrandIds: Array<String?>     = arrayOf("", "", "", "", "")
    private var tvAudioTypes: Array<String?>        = arrayOf("", "", "", "", "")
    private var tvAudioTypeIds: Array<String?>       = arrayOf("", "", "", "", "")
    private var cameraBrands: Array<String?>        = arrayOf("", "", "", "", "")
    private var cameraBrandIds: Array<String?>        = arrayOf("", "", "", "", "")
    private var cameraTypes: Array<String?>         = arrayOf("", "", "", "", "")
    private var cameraTypeIds: Array<String?>         = arrayOf("", "", "", "", "")
    /**
     * Region and subregion arrays are written for every entry regardless of category, using the
     * subarea_name and subarea_id keys for the subregion pair.
     */
    private var regionNames: Array<String?>         = arrayOf("", "", "", "", "")
    private var regionIds: Array<String?>           = arrayOf("", "", "", "", "")
    private var subregionNames: Array<String?>      = arrayOf("", "", "", "", "")
    private var subregionIds: Array<String?>        = arrayOf("", "", "", "", "")
    /**
     * Property arrays are filled only when the parsed category id falls in 2000..2999, and they
     * are copied even when the JSON values are blank.
     */
    private var propertyTypeNames: Array<String?>   = arrayOf("", "", "", "", "")
    private var propertyTypeIds: Array<String?>     = arrayOf("", "", "", "", "")
    private var propertyAdTypeNames: Array<String?> = arrayOf("", "", "", "", "")
    private var propertyAdTypeIds: Array<String?>   = arrayOf("", "", "", "", "")
    private var tenureTypes: Array<String?>         = arrayOf("", "", "", "", "")
    private var tenureTypeIds: Array<String?>       = arrayOf("", "", "", "", "")
    /**
     * For a property entry only one of the rental or sale pairs is written, chosen by type_name;
     * for any entry outside the property range, all four price slots are reset to "".
     */
    private var rentalPrices: Array<String?>        = arrayOf("", "", "", "", "")
    private var rentalPriceLabels: Array<String?>   = arrayOf("", "", "", "", "")
    private var salePrices: Array<String?>    = arrayOf("", "", "", "", "")
    private var salePriceLabels: Array<String?>   = arrayOf("", "", "", "", "")
    private var buildingNames: Array<String?>       = arrayOf("", "", "", "", "")
    private var buildingIds: Array<String?>         = arrayOf("", "", "", "", "")

    /**
     * Does nothing without a context; with a context and non-empty history it fills the arrays,
     * sends the journey attributes, may send interest attributes, fires the last-ad event and
     * clears the stored history, in that order.
     */
    override fun onReceive(context: Context?, intent: Intent?) {

        if (null != context) {
            // The helper both provides the history and clears it at the end, and it also supplies
            // the saved filter preferences used for property prices.
            val brazeScheduleHelper = BrazeScheduleHelper(context)

            val viewHistoryArray: JSONArray = brazeScheduleHelper.getVisitData()

            // With empty history nothing is sent and clearVisitData is not reached, so the
            // receiver leaves stored data untouched in that case.
            if (viewHistoryArray.length() > 0) {
                // Start setting attributes for Braze
                val brazeHelper = BrazeHelper(context)

                // Check out and iterate the JSONArray from visit data
                for (i in 0 until viewHistoryArray.length()) {
                    // Each history element is treated as a JSONObject; its index i is also the
                    // slot index used in every array.
                    val jsonObject: JSONObject = viewHistoryArray[i] as JSONObject
                    // org.json optString returns "" for a missing key, so a missing category id
                    // gives an empty string rather than null here.
                    val viewHistoryCategoryId: String? = jsonObject.optString("category_id")

                    // Stays 0 when the id is not integer text, and 0 lies outside 2000..2999, so
                    // such an entry can never take the property branch below.
                    var categoryId = 0

                    try {
                        // For example, "2150" parses to 2150, which later selects the property
                        // branch, while "" or "abc" throws and keeps 0.
                        categoryId = Integer.parseInt(viewHistoryCategoryId)
                    } catch (e: Exception) {
                        // The parse failure is reported with the raw id, or the text "null", under
                        // the given key, and processing of the entry continues.
                        CrashReporter.recordThrowableWithKey(e,
                            "Braze category id",
                            viewHistoryCategoryId ?: "null"
                        )
                    }

                    // Only a non-empty id fills the sub-category slots; an empty one leaves the
                    // slot at its earlier value.
                    viewHistoryCategoryId?.let {
                        if (it.isNotEmpty()) {
                            // The name is resolved from the id string through CategoryLookup, so
                            // it may differ from anything stored in the entry itself.
                            val viewHistoryCategoryName: String? = CategoryLookup
                                .getCategoryName(it, context)

                            lastSubCategoryIds[i]  = it
                            lastSubCategories[i] = viewHistoryCategoryName
                        }
                    }

                    // A blank price field becomes null rather than being parsed, so formatPriceRange
                    // receives null for a missing minimum or alias.
                    val iPriceMin: Int?
                    val iPriceAlias: Int?

                    iPriceMin = if (!StringUtils.isBlank(jsonObject.optString("price_min"))) {
                        // A non-blank value is passed straight to toInt, so price_min is expected
                        // to hold integer text.
                        jsonObject.optString("price_min").toInt()
                    } else {
                        null
                    }
                    iPriceAlias = if (!StringUtils.isBlank(jsonObject.optString("price_alias"))) {
                        // price_alias is handled the same way; for example "1500" becomes 1500 and
                        // " " becomes null.
                        jsonObject.optString("price_alias").toInt()
                    } else {
                        null
                    }
                    // The suffix defaults to "" when the key is absent, so formatPriceRange always
                    // receives a non-null suffix from this call.
                    val priceSuffix: String? = jsonObject.optString("price_suffix", "")
                    // The formatted range, not the raw fields, is what goes into lastAdPrices;
                    // property price arrays further down store the raw price_alias text instead.
                    val viewHistoryAdPrice: String? = AppHelpers.formatPriceRange(
                        iPriceMin, iPriceAlias, priceSuffix)

                    // These journey fields are copied for every entry without a blank check, so
                    // missing keys overwrite the slot with "".
                    lastListIds[i] = jsonObject.optString("list_id")
                    lastAdTitles[i] = jsonObject.optString("subject")
                    lastAdPrices[i] = viewHistoryAdPrice
                    lastImageUrls[i] = jsonObject.optString("imageUrl")
                    regionNames[i] = jsonObject.optString("region_name")
                    regionIds[i] = jsonObject.optString("region_id")
                    subregionNames[i] = jsonObject.optString("subarea_name")
                    subregionIds[i] = jsonObject.optString("subarea_id")

                    // At most one category branch runs per entry: fixed category ids are checked
                    // in order, and the numeric 2000..2999 range is tried only if none of them
                    // matched.
                    if (StringUtils.equalsIgnoreCase(viewHistoryCategoryId, "1020", true)) {
                        // Each field is checked separately, so an entry can update the brand slot
                        // while leaving the model slot unchanged.
                        if (!StringUtils.isBlank(jsonObject.optString("make_name"))) {
                            carBrands[i] = jsonObject.optString("make_name")
                        }

                        if (!StringUtils.isBlank(jsonObject.optString("make_id"))) {
                            carBrandIds[i] = jsonObject.optString("make_id")
                        }

                        if (!StringUtils.isBlank(jsonObject.optString("model_name"))) {
                            carModels[i] = jsonObject.optString("model_name")
                        }

                        if (!StringUtils.isBlank(jsonObject.optString("model_id"))) {
                            carModelIds[i] = jsonObject.optString("model_id")
                        }

                        if (!StringUtils.isBlank(jsonObject.optString("car_type_name"))) {
                            carTypes[i] = jsonObject.optString("car_type_name")
                        }

                        if (!StringUtils.isBlank(jsonObject.optString("car_type_id"))) {
                            carTypeIds[i] = jsonObject.optString("car_type_id")
                        }
                    } else if (StringUtils.equalsIgnoreCase(viewHistoryCategoryId, "3020", true)) {
                        // Mobile entries take brand data from the phone_brand keys and the type
                        // from the level-one category keys.
                        if (!StringUtils.isBlank(jsonObject.optString("phone_brand_name"))) {
                            mobileBrands[i] = jsonObject.optString("phone_brand_name")
                        }

                        if (!StringUtils.isBlank(jsonObject.optString("phone_brand_id"))) {
                            mobileBrandIds[i] = jsonObject.optString("phone_brand_id")
                        }

                        if (!StringUtils.isBlank(jsonObject.optString("category_level_one_name"))) {
                            mobileTypes[i] = jsonObject.optString("category_level_one_name")
                        }

                        if (!StringUtils.isBlank(jsonObject.optString("category_level_one_id"))) {
                            mobileTypeIds[i] = jsonObject.optString("category_level_one_id")
                        }
                    } else if (viewHistoryCategoryId == "4020") {
                        // Furniture entries record only the level-one category name and id.
                        if (!StringUtils.isBlank(jsonObject.optString("category_level_one_name"))) {
                            furnitureTypes[i] = jsonObject.optString("category_level_one_name")
                        }

                        if (!StringUtils.isBlank(jsonObject.optString("category_level_one_id"))) {
                            furnitureTypeIds[i] = jsonObject.optString("category_level_one_id")
                        }
                    } else if (StringUtils.equalsIgnoreCase(viewHistoryCategoryId, "3060", true)) {
                        // Computer entries combine comp_brand keys for the brand with level-one
                        // category keys for the type.
                        if (!StringUtils.isBlank(jsonObject.optString("comp_brand_name"))) {
                            computerBrands[i] = jsonObject.optString("comp_brand_name")
                        }

                        if (!StringUtils.isBlank(jsonObject.optString("comp_brand_id"))) {
                            computerBrandIds[i] = jsonObject.optString("comp_brand_id")
                        }

                        if (!StringUtils.isBlank(jsonObject.optString("category_level_one_name"))) {
                            computerTypes[i] = jsonObject.optString("category_level_one_name")
                        }

                        if (!StringUtils.isBlank(jsonObject.optString("category_level_one_id"))) {
                            computerTypeIds[i] = jsonObject.optString("category_level_one_id")
                        }
                    } else if (StringUtils.equalsIgnoreCase(viewHistoryCategoryId, "3120", true)) {
                        // Games entries record only the level-one category name and id.
                        if (!StringUtils.isBlank(jsonObject.optString("category_level_one_name"))) {
                            gamesTypes[i] = jsonObject.optString("category_level_one_name")
                        }

                        if (!StringUtils.isBlank(jsonObject.optString("category_level_one_id"))) {
                            gamesTypeIds[i] = jsonObject.optString("category_level_one_id")
                        }
                    } else if (StringUtils.equalsIgnoreCase(viewHistoryCategoryId, "3040", true)) {
                        // TV audio entries read brand data from the tvadvid_brand keys.
                        if (!StringUtils.isBlank(jsonObject.optString("tvadvid_brand_name"))) {
                            tvAudioBrands[i] = jsonObject.optString("tvadvid_brand_name")
                        }

                        if (!StringUtils.isBlank(jsonObject.optString("tvadvid_brand_id"))) {
                            tvAudioBrandIds[i] = jsonObject.optString("tvadvid_brand_id")
                        }

                        if (!StringUtils.isBlank(jsonObject.optString("category_level_one_name"))) {
                            tvAudioTypes[i] = jsonObject.optString("category_level_one_name")
                        }

                        if (!StringUtils.isBlank(jsonObject.optString("category_level_one_id"))) {
                            tvAudioTypeIds[i] = jsonObject.optString("category_level_one_id")
                        }
                    } else if (StringUtils.equalsIgnoreCase(viewHistoryCategoryId, "3100", true)) {
                        // Camera entries take the brand from the level-two category and the type
                        // from the level-one category.
                        if (!StringUtils.isBlank(jsonObject.optString("category_level_two_name"))) {
                            cameraBrands[i] = jsonObject.optString("category_level_two_name")
                        }

                        // The brand id is copied only when the key exists and its JSON value is a
                        // string, so a numeric level-two id is skipped rather than converted by
                        // optString.
                        if (jsonObject.has("category_level_two_id") &&
                            jsonObject.get("category_level_two_id") is String) {
                            if (!StringUtils.isBlank(jsonObject.optString("category_level_two_id"))) {
                                cameraBrandIds[i] = jsonObject.optString("category_level_two_id")
                            }
                        }

                        if (!StringUtils.isBlank(jsonObject.optString("category_level_one_name"))) {
                            cameraTypes[i] = jsonObject.optString("category_level_one_name")
                        }

                        if (!StringUtils.isBlank(jsonObject.optString("category_level_one_id"))) {
                            cameraTypeIds[i] = jsonObject.optString("category_level_one_id")
                        }
                    } else if (categoryId in 2000..2999) {
                        propertyTypeNames[i] = jsonObject.optString("property_type_name")
                        propertyTypeIds[i] = jsonObject.optString("property_type_id")
                        propertyAdTypeNames[i] = jsonObject.optString("type_name")
                        propertyAdTypeIds[i] = jsonObject.optString("type_id")
                        tenureTypes[i] = jsonObject.optString("title_type_name")
                        tenureTypeIds[i] = jsonObject.optString("title_type_id")
                        // Building fields are stored for every property entry and sent later
                        // regardless of the saved filter type.
                        buildingIds[i] = jsonObject.optString("building_id")
                        buildingNames[i] = jsonObject.optString("building_name")

                        // Check property view type
                        if (jsonObject.optString("type_name") == "let") {
                            // Raw price_alias and price_label strings are stored here, defaulting
                            // to "" when the keys are missing.
                            rentalPrices[i] = jsonObject.optString("price_alias", "")
                            rentalPriceLabels[i] = jsonObject.optString("price_label", "")
                        } else {
                            salePrices[i] = jsonObject.optString("price_alias", "")
                            salePriceLabels[i] = jsonObject.optString("price_label", "")
                        }
                    } else {
                        // Clearing these slots keeps a non-property entry from sending a price
                        // left over from an earlier value at the same index.
                        rentalPrices[i] = ""
                        rentalPriceLabels[i] = ""
                        salePrices[i] = ""
                        salePriceLabels[i] = ""
                    }
                }

                // Journey
                brazeHelper.setAttributeArray("Last list ID viewed", lastListIds)
                // Journey attributes are sent for every run that has history, whatever the
                // categories of the entries.
                brazeHelper.setAttributeArray("Last sub-category ID viewed", lastSubCategoryIds)
                brazeHelper.setAttributeArray("Last sub-category viewed", lastSubCategories)
                brazeHelper.setAttributeArray("Last ad title viewed", lastAdTitles)
                brazeHelper.setAttributeArray("Last ad price viewed", lastAdPrices)
                brazeHelper.setAttributeArray("Last ad image URL viewed", lastImageUrls)
                brazeHelper.setAttributeArray("Last region viewed ", regionNames)
                brazeHelper.setAttributeArray("Last region ID viewed", regionIds)
                brazeHelper.setAttributeArray("Last subregion viewed", subregionNames)
                brazeHelper.setAttributeArray("Last subregion ID viewed", subregionIds)

                // Interests
                // Only submit array attributes if and only if the array size is 1

                if (ArrayUtils.toList(lastSubCategoryIds).size == 1) {
                    // It is always the first item again
                    val codename: String? =  ArrayUtils.toList(lastSubCategoryIds)[0] as String?

                    if (StringUtils.equalsIgnoreCase(codename, "1020", true)) {
                        brazeHelper.setAttributeArray("Car Brand viewed", carBrands)
                        brazeHelper.setAttributeArray("Car Brand ID viewed", carBrandIds)
                        brazeHelper.setAttributeArray("Car Model viewed", carModels)
                        brazeHelper.setAttributeArray("Car Model ID viewed", carModelIds)
                        brazeHelper.setAttributeArray("Car Type viewed", carTypes)
                        brazeHelper.setAttributeArray("Car Type ID viewed", carTypeIds)
                    }

                    if (StringUtils.equalsIgnoreCase(codename, "3020", true)) {
                        brazeHelper.setAttributeArray("Mobile Brand viewed", mobileBrands)
                        brazeHelper.setAttributeArray("Mobile Brand ID viewed", mobileBrandIds)
                        brazeHelper.setAttributeArray("Mobile Type viewed", mobileTypes)
                        brazeHelper.setAttributeArray("Mobile Type ID viewed", mobileTypeIds)
                    }

                    if (StringUtils.equalsIgnoreCase(codename, "4020", true)) {
                        brazeHelper.setAttributeArray("Furniture Type viewed", furnitureTypes)
                        brazeHelper.setAttributeArray("Furniture Type ID viewed", furnitureTypeIds)
                    }

                    if (StringUtils.equalsIgnoreCase(codename, "3060", true)) {
                        brazeHelper.setAttributeArray("Computer Brand viewed", computerBrands)
                        brazeHelper.setAttributeArray("Computer Brand ID viewed", computerBrandIds)
                        brazeHelper.setAttributeArray("Computer Type viewed", computerTypes)
                        brazeHelper.setAttributeArray("Computer Type ID viewed", computerTypeIds)
                    }

                    if (StringUtils.equalsIgnoreCase(codename, "3120", true)) {
                        brazeHelper.setAttributeArray("Games Type viewed", gamesTypes)
                        brazeHelper.setAttributeArray("Games Type ID viewed", gamesTypeIds)
                    }

                    if (StringUtils.equalsIgnoreCase(codename, "3040", true)) {
                        brazeHelper.setAttributeArray("TV Audio Brand viewed", tvAudioBrands)
                        brazeHelper.setAttributeArray("TV Audio Brand ID viewed", tvAudioBrandIds)
                        brazeHelper.setAttributeArray("TV Audio Type viewed", tvAudioTypes)
                        brazeHelper.setAttributeArray("TV Audio Type ID viewed", tvAudioTypeIds)
                    }

                    if (StringUtils.equalsIgnoreCase(codename, "3100", true)) {
                        brazeHelper.setAttributeArray("Camera Brand viewed", cameraBrands)
                        brazeHelper.setAttributeArray("Camera Brand ID viewed", cameraBrandIds)
                        brazeHelper.setAttributeArray("Camera Type viewed", cameraTypes)
                        brazeHelper.setAttributeArray("Camera Type ID viewed", cameraTypeIds)
                    }

                    // Property attributes depend on the single category code being numeric; for
                    // example "2040" becomes 2040 and falls in range, while "1020" does not.
                    if (!codename.isNullOrEmpty()) {
                        val codenameInt = codename.toInt()
                        if (codenameInt in 2000..2999) {
                            // The saved filter type, not each entry's own type_name, decides which
                            // price group is sent, so entries stored as rental are sent only when
                            // the filter type is "let".
                            val brazeFilters = brazeScheduleHelper.getBrazeFilterDataFromPreferences()

                            // Property
                            brazeHelper.setAttributeArray(
                                "Property type viewed", propertyTypeNames)
                            brazeHelper.setAttributeArray(
                                "Property type ID viewed", propertyTypeIds)
                            brazeHelper.setAttributeArray(
                                "Property ad type viewed", propertyAdTypeNames)
                            brazeHelper.setAttributeArray(
                                "Property ad type ID viewed", propertyAdTypeIds)

                            // Without a "type" key neither price group is sent, though the
                            // property type and building attributes still are.
                            if (brazeFilters.containsKey("type")) {
                                if (brazeFilters["type"] == "sell") {
                                    // The sale group also carries tenure type and id, which the
                                    // rental group never sends.
                                    brazeHelper.setAttributeArray("Property sale price viewed", salePrices)
                                    brazeHelper.setAttributeArray("Property sale price label viewed", salePriceLabels)
                                    brazeHelper.setAttributeArray("Property tenure type viewed", tenureTypes)
                                    brazeHelper.setAttributeArray("Property tenure type ID viewed", tenureTypeIds)
                                } else if (brazeFilters["type"] == "let") {
                                    brazeHelper.setAttributeArray("Property rental price viewed", rentalPrices)
                                    brazeHelper.setAttributeArray("Property rental price label viewed", rentalPriceLabels)
                                }
                            }

                            // Building attributes are sent for any property category code, after
                            // any price group the filter selected.
                            brazeHelper.setAttributeArray("Building name viewed", buildingNames)
                            brazeHelper.setAttributeArray("Building ID viewed", buildingIds)
                        }
                    }
                }

                // Trigger event
                brazeHelper.trackLastAdViewed(
                    lastAdTitles[0], lastSubCategories[0], lastSubCategoryIds[0] ?: "")

                // Clear the visit data
                brazeScheduleHelper.clearVisitData()
            }
        }
    }
}
