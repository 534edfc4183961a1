/*
 * Gson-mapped set of action URLs plus an error message.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

/**
 * Each field is a mutable String with a non-null default.
 */
data class Actions(
    @SerializedName("url")
    var url: String = "",
    @SerializedName("error_msg")
    var errorMsg: String = "",
    @SerializedName("mobile_url")
    var mobileUrl: String = "",
    @SerializedName("desktop_url")
    var desktopUrl: String = "",
)
