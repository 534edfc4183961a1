package com.melnotix.model.building

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * data has no default, so it must be passed, though it may be null.
 */
data class FeatureAgentResponse(
    @JsonKey("data")
    val data: List<Agent>?
)
