package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null; data class equality compares dataType and format.
 */
data class ValueFormat(
    @c_2("data_type")
    var dataType: String? = null,
    @c_2("format")
    var format: String? = null
)
