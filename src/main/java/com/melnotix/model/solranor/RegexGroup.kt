package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field may be null; callers must handle an absent pattern or message.
 */
data class RegexGroup(
    @c_2("error_msg")
    var errorMsg: String? = null,
    @c_2("negative_regex")
    var negativeRegex: String? = null,
    @c_2("regex")
    var regex: String? = null
)
