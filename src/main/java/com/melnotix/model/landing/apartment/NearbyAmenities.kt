package com.melnotix.model.landing.apartment

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The list is read from the "params" key, not "amenities", and may be null.
 */
data class NearbyAmenities(
        @JsonKey("header")
        val header: String?,
        @JsonKey("params")
        val amenities: List<Amenities>?
)
