/*
 * Gson fills the filter object and the id, label, value and directory_api_url strings from
 * matching keys, and any field may be null when its key is missing.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

data class PropertyLandingTab(
    @SerializedName("filter")
    val filter: PropertyLandingFilter?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("directory_api_url")
    val directoryApiUrl: String?,
)
