package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName as c_2

/**
 * Either field may be null, so callers check before reading.
 */
data class ApartmentDirectoryAttributes(
    @c_2("banners") val banners: PropertyLandingBanners?,
    @c_2("tab") val tab: List<PropertyLandingTab>?,
)
