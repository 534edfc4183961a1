/*
 * Holds the let and sale URLs that Gson maps from JSON; either may be null.
 */
package com.melnotix.model.landing.apartment

import com.google.gson.annotations.SerializedName

data class ActionUrl(
    @field:SerializedName("let_url")
    val letUrl: String?,
    @field:SerializedName("sale_url")
    val saleUrl: String?
)
