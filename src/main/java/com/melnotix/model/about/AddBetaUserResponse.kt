/*
 * Gson-parsed response: every field is nullable, so a missing JSON key stays null, and the "error"
 * key nests an ApiError.
 */
package com.melnotix.model.about

import com.google.gson.annotations.SerializedName

data class AddBetaUserResponse(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("response_code")
    val responseCode: Int? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("error")
    var apiError: ApiError? = null
)
