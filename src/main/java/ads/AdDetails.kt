package ads

import org.json.JSONObject

/**
 * The ad of an ad view response, as the trackers read it: the fields of its "ad" object, its
 * images, its ordered parameters and its specification. [trackingKey] is the key the ad was read
 * under (its list id or the tracked event's name); [rawJSONObject] is the JSON it was read from.
 */
class AdDetails() {
    var trackingKey: String = ""
    var adId: String = ""
    var listId: Int = 0
    var subject: String = ""
    var body: String = ""
    var price: String = ""
    var phone: String = ""
    var name: String = ""
    var userId: String = ""
    var storeId: String = ""
    var adType: String = ""
    var typeName: String = ""
    var sellerType: String = ""
    var companyAd: String = ""
    var certified: String = ""
    var categoryId: String = ""
    var categoryName: String = ""
    var region: String = ""
    var regionId: String = ""
    var subRegionId: String = ""
    var subRegionName: String = ""
    var rawDate: String = ""
    var images: List<String> = emptyList()
    var parameters: List<AdParameter> = emptyList()
    var specification: AdSpecification? = null
    var rawJSONObject: JSONObject = JSONObject()

    /**
     * Reads the ad view JSON. Without an "ad" object only the images and parameters are read; a
     * missing key becomes "" and a list id that is not a number becomes 0.
     */
    constructor(data: JSONObject) : this() {
        rawJSONObject = data
        data.optJSONObject("ad")?.let { ad ->
            adId = ad.optString("ad_id", "")
            listId = ad.optString("list_id", "").toIntOrNull() ?: 0
            subject = ad.optString("subject", "")
            body = ad.optString("body", "")
            price = ad.optString("price", "")
            phone = ad.optString("phone", "")
            name = ad.optString("name", "")
            userId = ad.optString("user_id", "")
            storeId = ad.optString("store_id", "")
            adType = ad.optString("ad_type", "")
            typeName = ad.optString("type", "")
            sellerType = ad.optString("ad_seller_type", "")
            companyAd = ad.optString("company_ad", "")
            certified = ad.optString("certified", "")
            categoryId = ad.optString("category", "")
            categoryName = ad.optString("category_name", "")
            region = ad.optString("region", "")
            regionId = ad.optString("region_id", "")
            subRegionId = ad.optString("subregion_id", "")
            subRegionName = ad.optString("subregion", "")
            rawDate = ad.optString("raw_date", "")
        }
        data.optJSONArray("image")?.let { array ->
            images = (0 until array.length()).map { array.optString(it, "") }
        }
        data.optJSONArray("ordered_parameters")?.let { array ->
            parameters = (0 until array.length()).mapNotNull { array.optJSONObject(it) }.map { AdParameter(it) }
        }
        data.optJSONObject("specification")?.let { specification = AdSpecification(it) }
    }

    constructor(trackingKey: String, data: JSONObject) : this(data) {
        this.trackingKey = trackingKey
    }
}
