/*
 * Holds Gson-mapped display settings for a toggle; each field stays null when it is absent from
 * the JSON.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class ToggleDisplay(
    @SerializedName("user_select")
    var userSelect: Boolean? = null,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("tooltip")
    var tooltip: String? = null
)
