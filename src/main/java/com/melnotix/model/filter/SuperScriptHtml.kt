/*
 * Holds an optional superscript label and color, read from a FilterValue's sup key.
 */
package com.melnotix.model.filter

import com.google.gson.annotations.SerializedName

data class SuperScriptHtml(
    @SerializedName("label")
    var label: String?,
    @SerializedName("color")
    var color: String?
)
