/*
 * Describes where a landing ad click leads: a deeplink, mobile details, a redirect target or URL,
 * all nullable.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

data class PropertyLandingClickAdsAction(
    @SerializedName("deeplink")
    val deeplink: String?,
    @SerializedName("mobile")
    val mobile: PropertyLandingMobile?,
    @SerializedName("redirect_to")
    val redirectTo: String?,
    @SerializedName("url")
    val url: String?
)
