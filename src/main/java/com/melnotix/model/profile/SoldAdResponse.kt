/*
 * Gson model for a reply whose upper-case keys CODE, MSG and STATUS sit beside a lower-case page
 * and a nested result.
 */
package com.melnotix.model.profile

import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.common.KongGatewayResponseModel
import com.melnotix.model.common.MetaModel
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so any key absent from the JSON is left null.
 */
data class SoldAdResponse(
    @field:SerializedName("CODE") var code: String? = null,
    @field:SerializedName("MSG") var msg: String? = null,
    @field:SerializedName("page") var page: String? = null,
    @field:SerializedName("result") var result: KongGatewayResponseModel<List<ListAd>, MetaModel>? =
        null,
    @field:SerializedName("STATUS") var status: String? = null,
)
