/*
 * Holds one ad listing as parsed from JSON with Gson. Snake_case keys map to properties through
 * @SerializedName, and unannotated properties such as subject, date, image, imageUrl and
 * taggingIsSend match keys of their own name. Besides the parsed data (ids, prices, location,
 * category levels, vehicle, phone, computer, TV and property attributes, and nested AdBadges), it
 * carries mutable var fields such as image URLs, price and date labels and boolean flags, which
 * callers can overwrite after the object is built.
 */
package com.melnotix.model.ad_item

import com.google.gson.annotations.SerializedName

data class ListAd(
    @SerializedName("list_id")
    val listId: Int = 0,
    @SerializedName("ad_id")
    val adId: Int = 0,
    @SerializedName("user_id")
    val userId: Int = 0,
    val subject: String = "",
    @SerializedName("has_ps_highlight")
    val hasPsHighlight: Boolean = false,
    @SerializedName("category_id")
    val categoryId: Int = 0,
    @SerializedName("category_name")
    val categoryName: String = "",
    @SerializedName("company_ad")
    val companyAd: Boolean = false,
    val date: String? = null,
    val image: String? = null,
    var imageUrl: String = "",
    var imageGridUrl: String = "",
    @SerializedName("image_count")
    val imageCount: Int = 0,
    @SerializedName("image_count_bold")
    val imageCountBold: Boolean = false,
    @SerializedName("old_price")
    val oldPrice: Int?,
    @SerializedName("price_alias")
    val priceAlias: Int?,
    @SerializedName("price_min")
    val priceMin: Int?,
    @SerializedName("price_suffix")
    val priceSuffix: String = "",
    @SerializedName("price_markdown")
    val priceMarkDown: Boolean = false,
    @SerializedName("store_verified")
    val storeVerified: String = "",
    @SerializedName("year_verified")
    val yearVerified: Boolean = false,
    var taggingIsSend: Boolean = false,
    @SerializedName("make_name")
    var makeName: String = "",
    @SerializedName("make_id")
    var makeId: String = "",
    @SerializedName("model_name")
    var modelName: String = "",
    @SerializedName("model_id")
    var modelId: String = "",
    @SerializedName("car_type_name")
    var carTypeName: String = "",
    @SerializedName("car_type_id")
    var carTypeId: String = "",
    @SerializedName("manufactured_year")
    var manufacturedYear: String = "",
    @SerializedName("condition_id")
    var conditionId: String = "",
    @SerializedName("parent_category_id")
    var parentCategoryId: String = "",
    @SerializedName("year_masked")
    var yearMasked: Boolean = false,
    @SerializedName("inspection_done")
    var isInspectionDone: Boolean = false,
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("posted_ts")
    var postedTs: String? = null,
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("region")
    var region: String? = null,
    @SerializedName("sold")
    var sold: Boolean? = null,
    @SerializedName("sold_ts")
    var soldTs: String? = null,
    @SerializedName("user_account_id")
    var userAccountId: String? = null,
    @SerializedName("phone_brand_name")
    var phoneBrandName: String = "",
    @SerializedName("phone_brand_id")
    var phoneBrandId: String = "",
    @SerializedName("category_level_one_name")
    var categoryLevelOneName: String = "",
    @SerializedName("category_level_one_id")
    var categoryLevelOneId: String = "",
    @SerializedName("category_level_two_name")
    var categoryLevelTwoName: String = "",
    @SerializedName("category_level_two_id")
    var categoryLevelTwoId: String = "",
    @SerializedName("comp_brand_name")
    var computerBrandName: String = "",
    @SerializedName("comp_brand_id")
    var computerBrandId: String = "",
    @SerializedName("tvadvid_brand_name")
    var tvAdBrandName: String = "",
    @SerializedName("tvadvid_brand_id")
    var tvAdBrandId: String = "",
    @SerializedName("region_name")
    val regionName: String,
    @SerializedName("region_id")
    val regionId: String,
    @SerializedName("subarea_name")
    val subRegionName: String,
    @SerializedName("subarea_id")
    val subRegionId: String,
    @SerializedName("price_label")
    var adPriceLabel: String = "",
    @Transient
    var adOldPriceLabel: String = "",
    var readableDateLabel: String = "",
    @Transient
    var imageCountLabel: String = "",
    var subjectCarCategoryLabel: String = "",
    @Transient
    var soldAdDateLabel: String = "",
    @Transient
    var isConditionIdOne: Boolean = false,
    @Transient
    var isStoreVerifiedAd: Boolean = false,

    @SerializedName("ad_badges")
    val adBadges: AdBadges? = null,

    @SerializedName("building_id")
    val buildingId: String? = null,

    @SerializedName("building_name")
    val buildingName: String? = null,

    @SerializedName("type_id")
    val typeId: String? = null,

    @SerializedName("type_name")
    val typeName: String? = null,

    @SerializedName("property_type_id")
    val propertyTypeId: String? = null,

    @SerializedName("property_type_name")
    val propertyTypeName: String? = null,

    @SerializedName("title_type_id")
    val titleTypeId: String? = null,

    @SerializedName("title_type_name")
    val titleTypeName: String? = null
)
