/*
 * Holds one ad's details as Gson maps them from JSON: annotated properties take the snake_case key
 * named in their annotation, and the rest take a key equal to the property name.
 */
package com.melnotix.my.models.adView

import com.google.gson.annotations.SerializedName

/**
 * Every property is a non-null String, including price, dates and flag-like values such as
 * chatEnable, so any numeric or boolean meaning has to be parsed by the caller; equality and
 * hashing come from the data class and cover all of them.
 */
data class AdModel(
    @SerializedName("user_account_id") var userAccountId: String,
    @SerializedName("region_id") var regionId: String,
    @SerializedName("ad_type") var adType: String,
    var subregion: String,
    @SerializedName("easyad_url") var easyadUrl: String,
    var uid: String,
    var subject: String,
    var category: String,
    @SerializedName("user_id") var userId: String,
    @SerializedName("subregion_id") var subregionId: String,
    @SerializedName("company_ad") var companyAd: String,
    var type: String,
    var email: String,
    var body: String,
    @SerializedName("c_store_verified") var cStoreVerified: String,
    @SerializedName("ad_id") var adId: String,
    @SerializedName("store_id") var storeId: String,
    var price: String,
    @SerializedName("company_roc") var companyRoc: String,
    @SerializedName("old_price") var oldPrice: String,
    @SerializedName("ad_seller_type") var adSellerType: String,
    var phone: String,
    @SerializedName("chat_enable") var chatEnable: String,
    var date: String,
    var certified: String,
    @SerializedName("category_name") var categoryName: String,
    @SerializedName("show_markdown") var showMarkdown: String,
    var name: String,
    var url: String,
    var region: String,
    @SerializedName("raw_date") var rawDate: String,
    @SerializedName("avatar_url") var avatarUrl: String
)
