/*
 * Gson model holding an enabled string, a url, and an error message read from error_msg.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class Edit(
    @SerializedName("enabled")
    var enabled: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("error_msg")
    var errorMsg: String? = null
)
