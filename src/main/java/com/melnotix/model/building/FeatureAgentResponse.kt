/*
 * Reads the JSON "data" array into a nullable list of Agent.
 */
package com.melnotix.model.building

import com.google.gson.annotations.SerializedName

data class FeatureAgentResponse(
    @SerializedName("data")
    val data: List<Agent>?
)
