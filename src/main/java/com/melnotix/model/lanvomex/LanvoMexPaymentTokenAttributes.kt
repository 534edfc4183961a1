package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName as c_2

/**
 * Price is a String here, unlike the Int price in LanvoMexPaySummaryAttributes.
 */
data class LanvoMexPaymentTokenAttributes(
    @c_2(value = "ad_id")
    var adId: String?,
    @c_2(value = "list_id")
    var listId: String?,
    @c_2(value = "price")
    var price: String?,
    @c_2(value = "token")
    var token: String?
)
