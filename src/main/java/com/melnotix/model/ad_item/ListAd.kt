package com.melnotix.model.ad_item

import com.google.gson.annotations.SerializedName as JsonKey

data class ListAd(
    @JsonKey("list_id")
    val listId: Int = 0,
    @JsonKey("ad_id")
    val adId: Int = 0,
    @JsonKey("user_id")
    val userId: Int = 0,
    val subject: String = "",
    @JsonKey("has_ps_highlight")
    val hasPsHighlight: Boolean = false,
    @JsonKey("category_id")
    val categoryId: Int = 0,
    @JsonKey("category_name")
    val categoryName: String = "",
    @JsonKey("company_ad")
    val companyAd: Boolean = false,
    val date: String? = null,
    val image: String? = null,
    var imageUrl: String = "",
    var imageGridUrl: String = "",
    @JsonKey("image_count")
    val imageCount: Int = 0,
    @JsonKey("image_count_bold")
    val imageCountBold: Boolean = false,
    @JsonKey("old_price")
    val oldPrice: Int?,
    @JsonKey("price_alias")
    val priceAlias: Int?,
    @JsonKey("price_min")
    val priceMin: Int?,
    @JsonKey("price_suffix")
    val priceSuffix: String = "",
    @JsonKey("price_markdown")
    val priceMarkDown: Boolean = false,
    @JsonKey("store_verified")
    val storeVerified: String = "",
    @JsonKey("year_verified")
    val yearVerified: Boolean = false,
    var taggingIsSend: Boolean = false,
    @JsonKey("make_name")
    var makeName: String = "",
    @JsonKey("make_id")
    var makeId: String = "",
    @JsonKey("model_name")
    var modelName: String = "",
    @JsonKey("model_id")
    var modelId: String = "",
    @JsonKey("car_type_name")
    var carTypeName: String = "",
    @JsonKey("car_type_id")
    var carTypeId: String = "",
    @JsonKey("manufactured_year")
    var manufacturedYear: String = "",
    @JsonKey("condition_id")
    var conditionId: String = "",
    @JsonKey("parent_category_id")
    var parentCategoryId: String = "",
    @JsonKey("year_masked")
    var yearMasked: Boolean = false,
    @JsonKey("inspection_done")
    var isInspectionDone: Boolean = false,
    @JsonKey("category")
    var category: String? = null,
    @JsonKey("city")
    var city: String? = null,
    @JsonKey("posted_ts")
    var postedTs: String? = null,
    @JsonKey("price")
    var price: String? = null,
    @JsonKey("region")
    var region: String? = null,
    @JsonKey("sold")
    var sold: Boolean? = null,
    @JsonKey("sold_ts")
    var soldTs: String? = null,
    @JsonKey("user_account_id")
    var userAccountId: String? = null,
    @JsonKey("phone_brand_name")
    var phoneBrandName: String = "",
    @JsonKey("phone_brand_id")
    var phoneBrandId: String = "",
    @JsonKey("category_level_one_name")
    var categoryLevelOneName: String = "",
    @JsonKey("category_level_one_id")
    var categoryLevelOneId: String = "",
    @JsonKey("category_level_two_name")
    var categoryLevelTwoName: String = "",
    @JsonKey("category_level_two_id")
    var categoryLevelTwoId: String = "",
    @JsonKey("comp_brand_name")
    var computerBrandName: String = "",
    @JsonKey("comp_brand_id")
    var computerBrandId: String = "",
    @JsonKey("tvadvid_brand_name")
    var tvAdBrandName: String = "",
    @JsonKey("tvadvid_brand_id")
    var tvAdBrandId: String = "",
    @JsonKey("region_name")
    val regionName: String,
    @JsonKey("region_id")
    val regionId: String,
    @JsonKey("subarea_name")
    val subRegionName: String,
    @JsonKey("subarea_id")
    val subRegionId: String,
    @JsonKey("price_label")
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

    @JsonKey("ad_badges")
    val adBadges: AdBadges? = null,

    @JsonKey("building_id")
    val buildingId: String? = null,

    @JsonKey("building_name")
    val buildingName: String? = null,

    @JsonKey("type_id")
    val typeId: String? = null,

    @JsonKey("type_name")
    val typeName: String? = null,

    @JsonKey("property_type_id")
    val propertyTypeId: String? = null,

    @JsonKey("property_type_name")
    val propertyTypeName: String? = null,

    @JsonKey("title_type_id")
    val titleTypeId: String? = null,

    @JsonKey("title_type_name")
    val titleTypeName: String? = null
)
