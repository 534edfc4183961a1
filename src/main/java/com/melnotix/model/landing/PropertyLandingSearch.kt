/*
 * Gson maps the type, banners and tab JSON keys onto these nullable fields, so a missing key
 * leaves its field null.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

data class PropertyLandingSearch(
    @SerializedName("type")
    val type: String?,
    @SerializedName("banners")
    val banners: PropertyLandingBanners?,
    @SerializedName("tab")
    val tab: List<PropertyLandingTab>?,
)
