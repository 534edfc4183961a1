/*
 * Gson model of a filter option holding an id and name.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

data class PropertyLandingFilterValue(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
)
