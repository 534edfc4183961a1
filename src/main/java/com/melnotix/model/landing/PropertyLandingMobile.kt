package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each of the four URLs is nullable and may be absent independently of the others.
 */
data class PropertyLandingMobile(
    @c_2("image_url")
    val imageUrl: String?,
    @c_2("let_url")
    val letUrl: String?,
    @c_2("sale_url")
    val saleUrl: String?,
    @c_2("url")
    val url: String?,
)
