package com.melnotix.model.profile

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Nullable count: callers must tell a missing count apart from zero.
 */
data class Meta(
    @field:JsonKey("count")
    var count: Int? = null
)
