package com.melnotix.model.api_versioning

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both API version strings may be null; only appVersion can be reassigned.
 */
data class TheMaskVersion(
    @c_2("themask")
    val maskApiVersion: String?,
    @c_2("khal")
    val khalApiVersion: String?,
    var appVersion: Int
)
