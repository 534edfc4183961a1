/*
 * Gson model of the two image base URLs, either possibly null.
 */
package com.melnotix.model.common

import com.google.gson.annotations.SerializedName

data class CustomLinks(
    @SerializedName("image_baseurl")
    val imageBaseUrl: String?,
    @SerializedName("image_grid_baseurl")
    val imageGridBaseUrl: String?
)
