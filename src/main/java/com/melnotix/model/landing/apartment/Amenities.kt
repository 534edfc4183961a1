package com.melnotix.model.landing.apartment

import com.google.gson.annotations.SerializedName

/**
 * valueDisplay is a mutable transient field with no SerializedName; values may be null.
 */
data class Amenities(
    @field:SerializedName("id")
    val id: String?,
    @field:SerializedName("label")
    val label: String?,
    @field:SerializedName("values")
    val values: List<String>?,
    @Transient
    var valueDisplay: String?
)
