package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Holds both deeplink and url; either or both may be null.
 */
data class PropertyLandingTitleAction(
    @JsonKey("deeplink")
    val deeplink: String?,
    @JsonKey("label")
    val label: String?,
    @JsonKey("url")
    val url: String?,
)
