/*
 * Gson model of mobile landing links: an image URL plus separate let, sale and general URLs.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

data class PropertyLandingMobile(
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("let_url")
    val letUrl: String?,
    @SerializedName("sale_url")
    val saleUrl: String?,
    @SerializedName("url")
    val url: String?,
)
