package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * params has no default, so every instance must be given an A explicitly.
 */
data class AdsDataCommon<A>(
    var preview: Boolean = false,
    var page: Int = 0,
    var params: A,
    @JsonKey("device_id")
    var deviceId: String? = null,
)
