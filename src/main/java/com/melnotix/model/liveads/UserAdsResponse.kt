package com.melnotix.model.liveads

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * userAdData is the only field with no default and is non-null.
 */
data class UserAdsResponse(
    @JsonKey("CODE") val code: String? = null,
    @JsonKey("MSG") val msg: String? = null,
    @JsonKey("page") val page: String? = null,
    @JsonKey("result") val userAdData: UserAdData,
    @JsonKey("STATUS") val status: String? = null,
)
