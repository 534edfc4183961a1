/*
 * Groups amenity entries under a header; the JSON key params fills amenities.
 */
package com.melnotix.model.building

import com.google.gson.annotations.SerializedName

data class NearbyGroupAmenities(
    @SerializedName("header") val header: String?,
    @SerializedName("params") val amenities: List<GroupAmenities>?
)
