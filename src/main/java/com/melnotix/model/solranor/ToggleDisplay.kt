package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as c_2

/**
 * userSelect defaults to null, so an unset toggle stays distinct from false.
 */
data class ToggleDisplay(
    @c_2("user_select")
    var userSelect: Boolean? = null,
    @c_2("label")
    var label: String? = null,
    @c_2("tooltip")
    var tooltip: String? = null
)
