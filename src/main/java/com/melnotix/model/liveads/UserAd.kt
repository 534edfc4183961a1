/*
 * Maps one ad record from JSON to a Kotlin object through Gson, with each serialized property tied
 * to its JSON key by the SerializedName annotation. Most values arrive as nullable strings,
 * including prices, counts and timestamps, so callers must parse them. Only imageCount is typed as
 * Int and sold as Boolean. The two transient flags let the same type serve as a list section
 * header as well as an ad.
 */
package com.melnotix.model.liveads

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, so keys missing from the JSON leave their properties null and the flags false. The
 * flags are JVM-transient, which Gson skips by default, so they are never read from or written to
 * JSON and only code can set them. listId is the one serialized property declared as var, so it
 * can be changed after parsing.
 */
data class UserAd(
    @SerializedName("ad_id") val adId: String? = null,
    @SerializedName("ad_seller_type") val adSellerType: String? = null,
    @SerializedName("ad_type") val adType: String? = null,
    @SerializedName("adview_count") val adviewCount: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("chat") val chat: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("company_ad") val companyAd: String? = null,
    @SerializedName("condition") val condition: String? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("grid_image") val gridImage: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("image_count") val imageCount: Int? = null,
    @SerializedName("list_id") var listId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("parent_category_name") val parentCategoryName: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("posted_ts") val postedTs: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("raw_date") val rawDate: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("region_id") val regionId: String? = null,
    @SerializedName("sold") val sold: Boolean? = null,
    @SerializedName("sold_ts") val soldTs: String? = null,
    @SerializedName("subject") val subject: String? = null,
    @SerializedName("subregion") val subregion: String? = null,
    @SerializedName("subregion_id") val subregionId: String? = null,
    @SerializedName("user_account_id") val userAccountId: String? = null,
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("fb_user_id") val fbUserId: String? = null,

    // when true, this item is a title row (live now/sold) rather than an ad
    @Transient var isLiveAdTitle: Boolean = false,
    @Transient var isSoldAdTitle: Boolean = false
)
