package com.melnotix.model.profile

import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.common.KongGatewayResponseModel
import com.melnotix.model.common.MetaModel
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a null default, so any value may be absent.
 */
data class SoldAdResponse(
    @field:c_2("CODE") var code: String? = null,
    @field:c_2("MSG") var msg: String? = null,
    @field:c_2("page") var page: String? = null,
    @field:c_2("result") var result: KongGatewayResponseModel<List<ListAd>, MetaModel>? =
        null,
    @field:c_2("STATUS") var status: String? = null,
)
