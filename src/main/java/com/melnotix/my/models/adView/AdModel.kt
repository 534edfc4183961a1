package com.melnotix.my.models.adView

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is a non-null String with no default, including price, ids and flags such as
 * chatEnable, so any number or yes/no reading is done elsewhere. The generated equals compares all
 * fields, which AdViewModel's equals depends on.
 */
data class AdModel(
    @c_2("user_account_id") var userAccountId: String,
    @c_2("region_id") var regionId: String,
    @c_2("ad_type") var adType: String,
    var subregion: String,
    @c_2("easyad_url") var easyadUrl: String,
    var uid: String,
    var subject: String,
    var category: String,
    @c_2("user_id") var userId: String,
    @c_2("subregion_id") var subregionId: String,
    @c_2("company_ad") var companyAd: String,
    var type: String,
    var email: String,
    var body: String,
    @c_2("c_store_verified") var cStoreVerified: String,
    @c_2("ad_id") var adId: String,
    @c_2("store_id") var storeId: String,
    var price: String,
    @c_2("company_roc") var companyRoc: String,
    @c_2("old_price") var oldPrice: String,
    @c_2("ad_seller_type") var adSellerType: String,
    var phone: String,
    @c_2("chat_enable") var chatEnable: String,
    var date: String,
    var certified: String,
    @c_2("category_name") var categoryName: String,
    @c_2("show_markdown") var showMarkdown: String,
    var name: String,
    var url: String,
    var region: String,
    @c_2("raw_date") var rawDate: String,
    @c_2("avatar_url") var avatarUrl: String
)
