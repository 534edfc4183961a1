package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All keys are nullable; tab may be null or empty, so handle both.
 */
data class PropertyLandingSearch(
    @JsonKey("type")
    val type: String?,
    @JsonKey("banners")
    val banners: PropertyLandingBanners?,
    @JsonKey("tab")
    val tab: List<PropertyLandingTab>?,
)
