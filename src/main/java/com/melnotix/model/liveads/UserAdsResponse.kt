/*
 * Gson envelope for the ads request: CODE, MSG, page and STATUS are optional strings, while the
 * result object maps to a non-null UserAdData.
 */
package com.melnotix.model.liveads

import com.google.gson.annotations.SerializedName

data class UserAdsResponse(
    @SerializedName("CODE") val code: String? = null,
    @SerializedName("MSG") val msg: String? = null,
    @SerializedName("page") val page: String? = null,
    @SerializedName("result") val userAdData: UserAdData,
    @SerializedName("STATUS") val status: String? = null,
)
