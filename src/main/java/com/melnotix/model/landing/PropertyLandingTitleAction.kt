/*
 * Holds a label with its deeplink and url strings, read by Gson, and each may be null.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

data class PropertyLandingTitleAction(
    @SerializedName("deeplink")
    val deeplink: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("url")
    val url: String?,
)
