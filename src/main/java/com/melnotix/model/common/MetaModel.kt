package com.melnotix.model.common

import com.melnotix.model.listing.Property
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * version is the only non-nullable field; every count and property may be null.
 */
data class MetaModel(
    val total: Int?,
    @JsonKey("total-results") val totalResult: Int?,
    @JsonKey("total-showing") val totalShowing: Int?,
    val version: Int,
    @JsonKey("property") val property: Property?
)
