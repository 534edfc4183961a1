/*
 * Gson-mapped component config: an api_url, app and browser flags, min/max bounds, display
 * strings, intervals and a nested filter, all nullable.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

data class PropertyLandingFilterComponent(
    @SerializedName("api_url")
    val apiUrl: String?,
    @SerializedName("app")
    val app: Boolean?,
    @SerializedName("browser")
    val browser: Boolean?,
    @SerializedName("filter")
    val filter: PropertyLandingComponentFilter?,
    @SerializedName("interval")
    val interval: List<PropertyLandingInterval>?,
    @SerializedName("max")
    val max: Int?,
    @SerializedName("min")
    val min: Int?,
    @SerializedName("placeholder")
    val placeholder: String?,
    @SerializedName("prefix")
    val prefix: String?,
    @SerializedName("prepend")
    val prepend: PropertyLandingPrepend?
)
