/*
 * Gson reads the meta key into a nullable list of ListingMeta.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

data class PropertyListingMetadataResponse(
    @SerializedName("meta")
    val meta: List<ListingMeta>?,
)
