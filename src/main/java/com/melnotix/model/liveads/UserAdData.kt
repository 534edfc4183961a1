package com.melnotix.model.liveads

import com.google.gson.annotations.SerializedName as JsonKey

data class UserAdData(
    @JsonKey("ads") val ads: List<UserAd>,
    @JsonKey("filtered") var totalLiveAdsCount: Int? = null,
    @JsonKey("lines") val lines: String? = null,
    @JsonKey("sold_ads") val soldAdsCount: String? = null,
    @JsonKey("sold_ads_lines") val soldAdsLines: Int? = null,
    @JsonKey("to_id") val toId: String? = null,
) {
    val soldAdCount: Int
        get() {
            // A missing, empty or literal "null" string counts as zero sold ads.
            return if (soldAdsCount.isNullOrEmpty() || soldAdsCount == "null") {
                0
            } else {
                // Any other non-numeric text throws NumberFormatException here.
                soldAdsCount.toInt()
            }
        }
}
