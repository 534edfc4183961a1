package com.melnotix.model.solranor

import serialization.JsonKey

/**
 * Maps only the url key.
 */
data class FormCompletion(
    @JsonKey("url")
    var url: String? = null
)
