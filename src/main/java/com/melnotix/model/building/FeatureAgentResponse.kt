package com.melnotix.model.building

import json.JsonKey

/**
 * data has no default, so it must be passed, though it may be null.
 */
data class FeatureAgentResponse(
    @JsonKey("data")
    val data: List<Agent>?
)
