package com.melnotix.model.building

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both fields default to null when their JSON keys are absent.
 */
data class BuildingSummary(

    @JsonKey("label")
    var label: String? = null,
    @JsonKey("value")
    var value: String? = null


)
