/*
 * Gson model holding min and max bounds, both kept as strings.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

data class PropertyLandingPrepend(
    @SerializedName("max")
    val max: String?,
    @SerializedName("min")
    val min: String?,
)
