/*
 * Result metadata with nullable counts from total, total-results and total-showing, a non-null
 * version, and an optional Property.
 */
package com.melnotix.model.common

import com.melnotix.model.listing.Property
import com.google.gson.annotations.SerializedName

data class MetaModel(
    val total: Int?,
    @SerializedName("total-results") val totalResult: Int?,
    @SerializedName("total-showing") val totalShowing: Int?,
    val version: Int,
    @SerializedName("property") val property: Property?
)
