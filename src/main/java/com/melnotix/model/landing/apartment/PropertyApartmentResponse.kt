/*
 * Gson model for an apartment response: attribute list, paging meta and type, all nullable.
 */
package com.melnotix.model.landing.apartment

import com.google.gson.annotations.SerializedName

data class PropertyApartmentResponse
    (
    @SerializedName("attributes")
    val attributes: List<ApartmentAttribute>?,
    @SerializedName("meta")
    val meta: Meta?,
    @SerializedName("type")
    val type: String?
)
