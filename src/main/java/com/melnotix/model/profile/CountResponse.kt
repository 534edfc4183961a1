package com.melnotix.model.profile

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Count sits under "meta"; a missing meta or count reads as null.
 */
data class CountResponse(
    @field:JsonKey("meta")
    var meta: Meta? = null
)
