package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * error_msg in JSON maps to errorMsg.
 */
data class Edit(
    @JsonKey("enabled")
    var enabled: String? = null,
    @JsonKey("url")
    var url: String? = null,
    @JsonKey("error_msg")
    var errorMsg: String? = null
)
