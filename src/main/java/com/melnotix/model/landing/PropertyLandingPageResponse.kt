package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName as c_2

import java.util.HashMap

/**
 * Meta values are typed Any, so each read needs a cast; every field may be null.
 */
data class PropertyLandingPageResponse(
    @c_2("dynamic")
    val dynamic: List<PropertyLandingDynamic>?,
    @c_2("static")
    val static: PropertyLandingStatic?,
    @c_2("meta")
    val meta: HashMap<String, Any>?,
)
