package com.melnotix.model.building

import com.google.gson.annotations.SerializedName as c_2

/**
 * valueDisplay is mutable and marked transient, yet has no default, so every constructor call must
 * pass it.
 */
data class GroupAmenities(
    @c_2("label") val label: String?,
    @c_2("values") val values: List<String>?,
    @Transient var valueDisplay: String?,
)
