/*
 * Server error payload that can be thrown as an Exception; Gson maps the "exp" and "message" JSON
 * keys onto two of its string fields.
 */
package com.melnotix.model.common

import com.google.gson.annotations.SerializedName

data class ErrorException(
    val errors: List<ErrorModel<String>> = emptyList(),
    @SerializedName("exp")
    val expiredTokenError: String = "",
    val errorMessage: String = "",
    @SerializedName("message")
    val errMessage: String = ""
): Exception()
