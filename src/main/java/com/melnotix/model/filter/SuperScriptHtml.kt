package com.melnotix.model.filter

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable and mutable, and data-class equality compares label and color.
 */
data class SuperScriptHtml(
    @c_2("label")
    var label: String?,
    @c_2("color")
    var color: String?
)
