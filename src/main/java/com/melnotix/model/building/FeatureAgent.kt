package com.melnotix.model.building

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Title and contents both default to null when their keys are missing.
 */
data class FeatureAgent(
    @JsonKey("title")
    var title: String? = null,

    @JsonKey("contents")
    var contents: String? = null,


    )
