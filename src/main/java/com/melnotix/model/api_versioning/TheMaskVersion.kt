/*
 * Carries two nullable API version strings mapped from JSON keys, plus a mutable app version.
 */
package com.melnotix.model.api_versioning

import com.google.gson.annotations.SerializedName

data class TheMaskVersion(
    @SerializedName("themask")
    val maskApiVersion: String?,
    @SerializedName("khal")
    val khalApiVersion: String?,
    var appVersion: Int
)
