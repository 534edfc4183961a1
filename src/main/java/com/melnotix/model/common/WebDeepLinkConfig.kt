package com.melnotix.model.common

import com.google.gson.annotations.SerializedName as c_2

/**
 * A non-null Boolean leaves no unset state separate from false.
 */
data class WebDeepLinkConfig(
    @c_2("is_enabled")
    var isEnabled: Boolean
)
