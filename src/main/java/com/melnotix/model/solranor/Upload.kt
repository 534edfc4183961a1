/*
 * Carries Gson-mapped upload details, namely a service, a type, a url and an error message, each
 * nullable.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class Upload(
    @SerializedName("service")
    var service: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("error_msg")
    var errorMsg: String? = null
)
