package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every property defaults to null, so the no-argument constructor exists and absent keys stay
 * null.
 */
data class InfoMessage(

    @field:JsonKey("icon_image_url")
    var iconImageUrl: String? = null,

    @field:JsonKey("icon_link")
    var iconLink: String? = null,

    @field:JsonKey("label")
    var label: String? = null,

    @field:JsonKey("tooltip")
    var tooltip: String? = null,

    @field:JsonKey("image_url")
    var imageUrl: String? = null,

    @field:JsonKey("image_link")
    var imageLink: String? = null
)
