/*
 * Top-level Gson model of a landing page: a list of dynamic sections, static content and an
 * untyped meta map.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class PropertyLandingPageResponse(
    @SerializedName("dynamic")
    val dynamic: List<PropertyLandingDynamic>?,
    @SerializedName("static")
    val static: PropertyLandingStatic?,
    @SerializedName("meta")
    val meta: HashMap<String, Any>?,
)
