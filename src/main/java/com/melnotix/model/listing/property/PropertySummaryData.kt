/*
 * Gson-mapped labelled value with optional links; the singular JSON key "link" fills the plural
 * links list.
 */
package com.melnotix.model.listing.property

import com.google.gson.annotations.SerializedName

data class PropertySummaryData(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("link")
    val links: List<Link>? = null,
    @SerializedName("value")
    val value: String? = null
)
