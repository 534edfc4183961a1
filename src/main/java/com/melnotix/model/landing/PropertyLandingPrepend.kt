package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName as c_2

/**
 * The bounds are strings, so parse them before comparing, since "100" sorts before "20".
 */
data class PropertyLandingPrepend(
    @c_2("max")
    val max: String?,
    @c_2("min")
    val min: String?,
)
