package com.melnotix.model.common

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The flag has no default, so every construction must supply it.
 */
data class AnalyticTagConfig(
    @JsonKey("appsflyer_enabled")
    var appsFlyerEnabled: Boolean
)
