/*
 * Gson-parsed error: a code, a message and per-parameter details, each null when its JSON key is
 * absent.
 */
package com.melnotix.model.about

import com.google.gson.annotations.SerializedName

data class ApiError(
    @SerializedName("code")
    var code: Int? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("parameters")
    var parameters: List<Parameter>? = null
)
