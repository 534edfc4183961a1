package com.melnotix.model.building

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable, so a missing amenity list differs from an empty one.
 */
data class NearbyGroupAmenities(
    @c_2("header") val header: String?,
    @c_2("params") val amenities: List<GroupAmenities>?
)
