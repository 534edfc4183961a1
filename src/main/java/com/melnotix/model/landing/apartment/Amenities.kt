package com.melnotix.model.landing.apartment

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * valueDisplay is a mutable transient field with no JsonKey; values may be null.
 */
data class Amenities(
    @field:JsonKey("id")
    val id: String?,
    @field:JsonKey("label")
    val label: String?,
    @field:JsonKey("values")
    val values: List<String>?,
    @Transient
    var valueDisplay: String?
)
