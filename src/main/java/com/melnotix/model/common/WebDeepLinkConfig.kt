package com.melnotix.model.common

import ff.c_2

/**
 * A non-null Boolean leaves no unset state separate from false.
 */
data class WebDeepLinkConfig(
    @c_2("is_enabled")
    var isEnabled: Boolean
)
