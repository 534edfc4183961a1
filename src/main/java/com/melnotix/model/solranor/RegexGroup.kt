/*
 * Gson model holding regex, negative_regex and error_msg strings, each nullable and defaulting to
 * null.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class RegexGroup(
    @SerializedName("error_msg")
    var errorMsg: String? = null,
    @SerializedName("negative_regex")
    var negativeRegex: String? = null,
    @SerializedName("regex")
    var regex: String? = null
)
