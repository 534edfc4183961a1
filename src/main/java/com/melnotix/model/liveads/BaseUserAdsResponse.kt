package com.melnotix.model.liveads

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Open so response types can share CODE, MSG and STATUS; each stays null when absent.
 */
open class BaseUserAdsResponse(
    @JsonKey("CODE") val code: String? = null,
    @JsonKey("MSG") val msg: String? = null,
    @JsonKey("STATUS") val status: String? = null,
)
