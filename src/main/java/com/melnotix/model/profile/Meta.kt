package com.melnotix.model.profile

import json.JsonKey

/**
 * Nullable count: callers must tell a missing count apart from zero.
 */
data class Meta(
    @field:JsonKey("count")
    var count: Int? = null
)
