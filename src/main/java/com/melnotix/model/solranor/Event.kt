/*
 * Gson model for a named event with a required string-to-string params map and an optional
 * properties string.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class Event(
    @SerializedName("event")
    var event: String? = null,
    @SerializedName("params")
    val params: HashMap<String, String>,
    @SerializedName("properties")
    val properties: String? = null
)
