package com.melnotix.model.listing

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so either can be absent independently.
 */
data class Property(
    @c_2("building_id")
    val buildingId: String? = null,
    @c_2("prop_name")
    val propName: String? = null
)
