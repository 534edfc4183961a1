/*
 * Gson model of a user's ads listing: the ad list plus optional counts, lines and target id. The
 * sold count arrives as a string, and soldAdCount turns it into an Int.
 */
package com.melnotix.model.liveads

import com.google.gson.annotations.SerializedName

data class UserAdData(
    @SerializedName("ads") val ads: List<UserAd>,
    @SerializedName("filtered") var totalLiveAdsCount: Int? = null,
    @SerializedName("lines") val lines: String? = null,
    @SerializedName("sold_ads") val soldAdsCount: String? = null,
    @SerializedName("sold_ads_lines") val soldAdsLines: Int? = null,
    @SerializedName("to_id") val toId: String? = null,
) {
    val soldAdCount: Int
        get() {
            // A null, empty or literal "null" string gives 0, so "" gives 0 and "7" gives 7. Any
            // other non-numeric text makes toInt throw NumberFormatException.
            return if (soldAdsCount.isNullOrEmpty() || soldAdsCount == "null") {
                0
            } else {
                soldAdsCount.toInt()
            }
        }
}
