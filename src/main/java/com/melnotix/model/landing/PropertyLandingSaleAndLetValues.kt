package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable, so any key may be absent; count has no JsonKey and is the only mutable
 * field.
 */
data class PropertyLandingSaleAndLetValues(
    @JsonKey("deeplink")
    val deeplink: String?,
    @JsonKey("icon")
    val icon: String?,
    @JsonKey("label")
    val label: String?,
    @JsonKey("url")
    val url: String?,
    @JsonKey("background_colors")
    val backgroundColors: String?,
    @JsonKey("background_image")
    val backgroundImage: PropertyLandingBackgroundImage?,
    @JsonKey("id")
    val id: Int?,
    @JsonKey("name")
    val name: String?,
    @JsonKey("suffix")
    val suffix: String?,
    @JsonKey("region")
    val region: String?,
    @Transient
    var count: String?,
)
