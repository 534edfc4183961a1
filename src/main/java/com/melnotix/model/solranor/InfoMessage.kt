/*
 * Gson model for an informational message: each property maps to the JSON key in its annotation,
 * and a key missing from the JSON leaves that property null.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class InfoMessage(

    @field:SerializedName("icon_image_url")
    var iconImageUrl: String? = null,

    @field:SerializedName("icon_link")
    var iconLink: String? = null,

    @field:SerializedName("label")
    var label: String? = null,

    @field:SerializedName("tooltip")
    var tooltip: String? = null,

    @field:SerializedName("image_url")
    var imageUrl: String? = null,

    @field:SerializedName("image_link")
    var imageLink: String? = null
)
