package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields default to null, so callers must handle an absent url.
 */
data class Upload(
    @c_2("service")
    var service: String? = null,
    @c_2("type")
    var type: String? = null,
    @c_2("url")
    var url: String? = null,
    @c_2("error_msg")
    var errorMsg: String? = null
)
