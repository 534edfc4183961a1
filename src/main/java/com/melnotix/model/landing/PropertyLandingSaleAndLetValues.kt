package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so any key may be absent; count has no SerializedName and is the only mutable
 * field.
 */
data class PropertyLandingSaleAndLetValues(
    @SerializedName("deeplink")
    val deeplink: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("background_colors")
    val backgroundColors: String?,
    @SerializedName("background_image")
    val backgroundImage: PropertyLandingBackgroundImage?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("suffix")
    val suffix: String?,
    @SerializedName("region")
    val region: String?,
    @Transient
    var count: String?,
)
