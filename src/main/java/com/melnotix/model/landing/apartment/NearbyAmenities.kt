/*
 * Gson model pairing a nullable header with amenities read from the params key.
 */
package com.melnotix.model.landing.apartment

import com.google.gson.annotations.SerializedName

data class NearbyAmenities(
        @SerializedName("header")
        val header: String?,
        @SerializedName("params")
        val amenities: List<Amenities>?
)
