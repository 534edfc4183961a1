package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Wraps the list under the "meta" key; the list itself may be null.
 */
data class PropertyListingMetadataResponse(
    @JsonKey("meta")
    val meta: List<ListingMeta>?,
)
