package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All four fields are nullable, so any of them may be absent.
 */
data class PropertyLandingClickAdsAction(
    @JsonKey("deeplink")
    val deeplink: String?,
    @JsonKey("mobile")
    val mobile: PropertyLandingMobile?,
    @JsonKey("redirect_to")
    val redirectTo: String?,
    @JsonKey("url")
    val url: String?
)
