package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * mobileBanner is a var, so it can be reassigned after parsing.
 */
data class PropertyLandingBanners(
    @JsonKey("mobile_banner")
    var mobileBanner: String?
)
