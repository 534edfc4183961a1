package com.melnotix.model.liveads

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field defaults to null, so an ad missing any key still builds. Counts, prices and
 * timestamps stay strings; only image_count is an Int and sold a Boolean. listId is a var and can
 * change after parsing. The two title flags have no JSON key, yet as constructor properties they
 * still count in equals, hashCode and copy.
 */
data class UserAd(
    @JsonKey("ad_id") val adId: String? = null,
    @JsonKey("ad_seller_type") val adSellerType: String? = null,
    @JsonKey("ad_type") val adType: String? = null,
    @JsonKey("adview_count") val adviewCount: String? = null,
    @JsonKey("category") val category: String? = null,
    @JsonKey("category_name") val categoryName: String? = null,
    @JsonKey("chat") val chat: String? = null,
    @JsonKey("city") val city: String? = null,
    @JsonKey("company_ad") val companyAd: String? = null,
    @JsonKey("condition") val condition: String? = null,
    @JsonKey("date") val date: String? = null,
    @JsonKey("email") val email: String? = null,
    @JsonKey("grid_image") val gridImage: String? = null,
    @JsonKey("image") val image: String? = null,
    @JsonKey("image_count") val imageCount: Int? = null,
    @JsonKey("list_id") var listId: String? = null,
    @JsonKey("name") val name: String? = null,
    @JsonKey("parent_category_name") val parentCategoryName: String? = null,
    @JsonKey("phone") val phone: String? = null,
    @JsonKey("posted_ts") val postedTs: String? = null,
    @JsonKey("price") val price: String? = null,
    @JsonKey("raw_date") val rawDate: String? = null,
    @JsonKey("region") val region: String? = null,
    @JsonKey("region_id") val regionId: String? = null,
    @JsonKey("sold") val sold: Boolean? = null,
    @JsonKey("sold_ts") val soldTs: String? = null,
    @JsonKey("subject") val subject: String? = null,
    @JsonKey("subregion") val subregion: String? = null,
    @JsonKey("subregion_id") val subregionId: String? = null,
    @JsonKey("user_account_id") val userAccountId: String? = null,
    @JsonKey("user_id") val userId: String? = null,
    @JsonKey("fb_user_id") val fbUserId: String? = null,

    // when true, this item is a title row (live now/sold) rather than an ad
    @Transient var isLiveAdTitle: Boolean = false,
    @Transient var isSoldAdTitle: Boolean = false
)
