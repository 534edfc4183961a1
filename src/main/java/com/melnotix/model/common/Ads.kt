/*
 * Builds a serializable ad model from a JSON response. The constructor copies scalar fields from
 * the nested "ad" object, turns each object in the "ordered_parameters" array into an
 * AdsGroupParams, and then runs the whole JSON through AdBodyApartment.convertAdBody to find the
 * building name. If the input is null, every field keeps its default. Fields that the constructor
 * never assigns, such as url, phone or the brand fields, keep their defaults unless they are set
 * later. getAdsParams and getBrazeTaggingValue read only state that is already on the object.
 */
package com.melnotix.model.common

import com.melnotix.model.adview.AdBodyApartment
import kotlin.Pair
import java.io.Serializable
import org.json.JSONObject

class Ads(rawJsonObject: JSONObject?) : Serializable {
    /**
     * Keeps the whole input as a String, so the raw response is serialized along with the object.
     */
    var rawJSONObject: String = ""
    var adId: String = ""
    var date: String = ""
    var rawDate: String = ""
    var region: String = ""
    var regionId: String = ""
    var subRegionName: String = ""
    var subRegionId: String = ""
    var categoryName: String = ""
    var categoryId: String = ""
    var categoryParentName: String = ""
    var parentCategoryName: String = ""
    var parentCategoryId: String = ""
    var url: String = ""
    var phone: String = ""
    var email: String = ""
    var label: String = ""
    var oldPrice: String = ""
    var images: ArrayList<String> = ArrayList()
    var adType: String = ""
    var typeId: String? = null
    var typeName: String? = ""
    var name: String = ""
    var condition: String = ""
    var price: String = ""
    var subject: String = ""
    var listId: Int = 0
    var companyAd: String = ""
    var body: String = ""
    var sellerType: String = ""
    var adSellerType: String = ""
    var propertyTypeId: String? = null
    var propertyTypeName: String? = null
    var titleTypeId: String? = null
    var titleTypeName: String? = null
    var storeVerified: String = ""
    var userId: String = ""
    var uid: Int = 0
    var userAccountId: String = ""
    var avatarUrl: String = ""
    var typeAd: String = ""
    var carTypeId: String = ""
    var carTypeName: String = ""
    var makeId: String = ""
    var makeName: String = ""
    var modelId: String = ""
    var modelName: String = ""
    var isChatEnable: Boolean = false
    var parameters: ArrayList<AdsGroupParams> = arrayListOf()
    var phoneBrandName: String = ""
    var phoneBrandId: String = ""
    var categoryLevelOneName: String = ""
    var categoryLevelOneId: String = ""
    var categoryLevelTwoName: String = ""
    var categoryLevelTwoId: String = ""
    var computerBrandName: String = ""
    var computerBrandId: String = ""
    var tvAdBrandId: String = ""
    var tvAdBrandName: String = ""
    var buildingId: String? = ""
    var buildingName: String? = ""
    var priceSuffix: String = ""
    var priceAlias: Int? = -1
    var imageCount: Int = 0
    var showMarkdown: Int = 0
    private var isDeletedAd: Boolean = false

    /**
     * Returns the first parameter whose id matches exactly, or null if none does. Because parsing
     * renames "cl1" and "cl2", callers must look these up as "category_level_one" and
     * "category_level_two".
     */
    fun getAdsParams(id: String): AdsGroupParams? =
        parameters.firstOrNull {
            it.id == id
        }

    /**
     * Builds a new map on each call, always with these eight keys. The constructor never fills the
     * fields read here, so every pair holds empty strings unless the fields were assigned
     * afterwards.
     */
    fun getBrazeTaggingValue(): HashMap<String, Pair<String, String>> {
        val taggingList = HashMap<String, Pair<String, String>>()
        taggingList["make"] = Pair(makeName, makeId)
        taggingList["model"] = Pair(modelName, modelId)
        taggingList["car_type"] = Pair(carTypeName, carTypeId)
        taggingList["phone_brand"] = Pair(phoneBrandName, phoneBrandId)
        taggingList["category_level_one"] = Pair(categoryLevelOneName, categoryLevelOneId)
        taggingList["category_level_two"] = Pair(categoryLevelTwoName, categoryLevelTwoId)
        taggingList["comp_brand"] = Pair(computerBrandName, computerBrandId)
        taggingList["tvadvid_brand"] = Pair(tvAdBrandName, tvAdBrandId)
        return taggingList
    }

    init {
        if (rawJsonObject != null) {
            rawJSONObject = rawJsonObject.toString()

            // optJSONObject gives null when "ad" is absent or is not an object, so the block is
            // skipped. Inside it, missing keys become "" through optString and 0 through optInt,
            // so typeName ends up "" rather than null.
            val adObject = rawJsonObject.optJSONObject("ad")
            adObject?.let {
                date = it.optString("date")
                rawDate = it.optString("raw_date")
                subject = it.optString("subject")
                companyAd = it.optString("company_ad")
                categoryName = it.optString("category_name")
                categoryId = it.optString("category")
                typeName = it.optString("type")
                typeAd = it.optString("ad_type")
                adId = it.optString("ad_id")
                listId = it.optInt("list_id")
                sellerType = it.optString("seller_type")
                adSellerType = it.optString("ad_seller_type")
                storeVerified = it.optString("c_store_verified")
                avatarUrl = it.optString("avatar_url")
                userAccountId = it.optString("user_account_id")
                region = it.optString("region")
                regionId = it.optString("region_id")
                subRegionName = it.optString("subregion")
                subRegionId = it.optString("subregion_id")
                uid = it.optInt("uid")
                buildingId = it.optString("building_id")
            }

            // Parameters keep the array's order. Elements that are not objects give null from
            // optJSONObject and are skipped.
            val orderedParameter = rawJsonObject.optJSONArray("ordered_parameters")
            orderedParameter?.let { array ->
                (0 until array.length()).forEach { index ->
                    val paramObject = array.optJSONObject(index)
                    paramObject?.let {
                        val params = AdsGroupParams(it)
                        // Short ids are expanded as they are stored: an entry with "id":"cl1" is
                        // kept with id "category_level_one". All other ids pass through unchanged.
                        params.id = when (params.id) {
                            "cl1" -> "category_level_one"
                            "cl2" -> "category_level_two"
                            else -> params.id
                        }
                        // Duplicate ids are all kept, and getAdsParams returns the earliest of
                        // them.
                        parameters.add(params)
                    }
                }
            }

            val buildingDetailsLabel = "BUILDING DETAILS"
            // This must run after the "ad" block, because it passes listId, which is "0" when "ad"
            // was missing.
            val adBody = AdBodyApartment.convertAdBody(
                rawJsonObject,
                listId.toString()
            )
            val adBottom = adBody.adExpandInfo.find { it.header == buildingDetailsLabel }
            // This assigns buildingName even on a miss. If the section with that exact header or
            // its "prop_name" entry is absent, the "" default becomes null.
            buildingName = adBottom?.params?.find { it.id == "prop_name" }?.value
        }
    }
}
