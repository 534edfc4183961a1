package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * id is a String here, unlike the Int id in PropertyLandingSaleAndLetValues.
 */
data class PropertyLandingTab(
    @JsonKey("filter")
    val filter: PropertyLandingFilter?,
    @JsonKey("id")
    val id: String?,
    @JsonKey("label")
    val label: String?,
    @JsonKey("value")
    val value: String?,
    @JsonKey("directory_api_url")
    val directoryApiUrl: String?,
)
