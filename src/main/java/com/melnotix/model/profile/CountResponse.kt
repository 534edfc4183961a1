package com.melnotix.model.profile

import json.JsonKey

/**
 * Count sits under "meta"; a missing meta or count reads as null.
 */
data class CountResponse(
    @field:JsonKey("meta")
    var meta: Meta? = null
)
