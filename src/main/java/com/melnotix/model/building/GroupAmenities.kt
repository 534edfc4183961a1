/*
 * Labelled amenity values; valueDisplay is transient, so Gson neither reads nor writes it.
 */
package com.melnotix.model.building

import com.google.gson.annotations.SerializedName

data class GroupAmenities(
    @SerializedName("label") val label: String?,
    @SerializedName("values") val values: List<String>?,
    @Transient var valueDisplay: String?,
)
