package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable, so callers must handle a missing id or name.
 */
data class PropertyLandingFilterValue(
    @c_2("id")
    val id: String?,
    @c_2("name")
    val name: String?,
)
