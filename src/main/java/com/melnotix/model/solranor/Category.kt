package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All three properties may be null, including attributes, so null-check before use.
 */
data class Category(
    @JsonKey("attributes")
    var attributes: Attributes? = null,
    @JsonKey("id")
    var id: String? = null,
    @JsonKey("type")
    var type: String? = null
)
