/*
 * Gson-mapped property reference; both snake_case JSON keys are optional and default to null.
 */
package com.melnotix.model.listing

import com.google.gson.annotations.SerializedName

data class Property(
    @SerializedName("building_id")
    val buildingId: String? = null,
    @SerializedName("prop_name")
    val propName: String? = null
)
