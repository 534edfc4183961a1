/*
 * Holds the mobile banner value, read from the mobile_banner JSON key.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

data class PropertyLandingBanners(
    @SerializedName("mobile_banner")
    var mobileBanner: String?
)
