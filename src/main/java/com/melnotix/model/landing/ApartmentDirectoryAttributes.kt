/*
 * Groups banners and a tab list under one attributes object; callers must handle either being
 * null.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

data class ApartmentDirectoryAttributes(
    @SerializedName("banners") val banners: PropertyLandingBanners?,
    @SerializedName("tab") val tab: List<PropertyLandingTab>?,
)
