/*
 * Gson-parsed filter definition; all fields are nullable, and only parent and values can be
 * reassigned after parsing.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

data class PropertyLandingComponentFilter(
    @SerializedName("key")
    val key: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("parent")
    var parent: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("values")
    var values: List<PropertyLandingFilterValue>?
)
