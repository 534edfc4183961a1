package com.melnotix.model.profile

import json.JsonKey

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
