package com.melnotix.model.landing.apartment

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both URLs are nullable, so callers must handle either one being absent.
 */
data class ActionUrl(
    @field:JsonKey("let_url")
    val letUrl: String?,
    @field:JsonKey("sale_url")
    val saleUrl: String?
)
