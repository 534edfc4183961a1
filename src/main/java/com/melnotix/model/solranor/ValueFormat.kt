/*
 * Names a value's data type and format string, read from JSON through Gson field names.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class ValueFormat(
    @SerializedName("data_type")
    var dataType: String? = null,
    @SerializedName("format")
    var format: String? = null
)
