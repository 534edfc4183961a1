/*
 * Gson model of a label with string values; both fields default to null.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class QuickSelect(
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("values")
    var values: List<String>? = null
)
