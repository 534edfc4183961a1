/*
 * Wraps the Gson-parsed list of ValueOption found under the JSON key data.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class ValueOptionResponse (
    @SerializedName("data")
    var valueOption: List<ValueOption>? = null
)
