package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Holds the options under the "data" key. The list defaults to null, so callers must handle its
 * absence.
 */
data class ValueOptionResponse (
    @JsonKey("data")
    var valueOption: List<ValueOption>? = null
)
