package com.melnotix.model.landing.apartment

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable, so attributes, meta and type each need a null check.
 */
data class PropertyApartmentResponse
    (
    @JsonKey("attributes")
    val attributes: List<ApartmentAttribute>?,
    @JsonKey("meta")
    val meta: Meta?,
    @JsonKey("type")
    val type: String?
)
