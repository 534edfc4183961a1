package com.melnotix.model.building

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only params has a default, an empty list; id and event must be passed.
 */
data class GAClickId(
    @JsonKey("id")
    val id: String?,
    @JsonKey("event")
    val event: String?,
    @JsonKey("parameters")
    val params: List<GAKeyValueObject>? = emptyList()
)
