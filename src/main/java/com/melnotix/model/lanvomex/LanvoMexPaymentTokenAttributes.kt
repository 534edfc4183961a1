package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName

/**
 * Price is a String here, unlike the Int price in LanvoMexPaySummaryAttributes.
 */
data class LanvoMexPaymentTokenAttributes(
    @SerializedName(value = "ad_id")
    var adId: String?,
    @SerializedName(value = "list_id")
    var listId: String?,
    @SerializedName(value = "price")
    var price: String?,
    @SerializedName(value = "token")
    var token: String?
)
