package com.melnotix.model.about

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields default to null. A missing parameters list is null, not empty.
 */
data class ApiError(
    @c_2("code")
    var code: Int? = null,
    @c_2("message")
    var message: String? = null,
    @c_2("parameters")
    var parameters: List<Parameter>? = null
)
