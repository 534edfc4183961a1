package com.melnotix.model.about

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so any of them may be absent. apiError stays mutable.
 */
data class AddBetaUserResponse(
    @c_2("message")
    val message: String? = null,
    @c_2("response_code")
    val responseCode: Int? = null,
    @c_2("status")
    val status: String? = null,
    @c_2("error")
    var apiError: ApiError? = null
)
