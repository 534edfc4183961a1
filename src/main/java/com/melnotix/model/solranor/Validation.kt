package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as c_2

/**
 * value is typed Any?, so callers must check its runtime type first.
 */
data class Validation(
    @c_2("error_msg")
    var errorMsg: String? = null,
    @c_2("type")
    var type: String? = null,
    @c_2("value")
    var value: Any? = null
)
