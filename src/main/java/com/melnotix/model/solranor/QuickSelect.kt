package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so a no-argument constructor exists.
 */
data class QuickSelect(
    @c_2("label")
    var label: String? = null,
    @c_2("values")
    var values: List<String>? = null
)
