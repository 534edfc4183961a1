package com.melnotix.model.profile

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * One entry of SendMessageError.parameters; any of its fields may be null.
 */
data class Parameter(
    @field:JsonKey("description")
    var description: String? = null,
    @field:JsonKey("message")
    var message: String? = null,
    @field:JsonKey("name")
    var name: String? = null
)
