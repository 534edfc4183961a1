package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as JsonKey
import java.util.HashMap

/**
 * params has no default, so it must always be supplied.
 */
data class Event(
    @JsonKey("event")
    var event: String? = null,
    @JsonKey("params")
    val params: HashMap<String, String>,
    @JsonKey("properties")
    val properties: String? = null
)
