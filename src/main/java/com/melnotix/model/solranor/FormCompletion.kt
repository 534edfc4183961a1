package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Maps only the url key.
 */
data class FormCompletion(
    @JsonKey("url")
    var url: String? = null
)
