package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both links stay null when their JSON keys are absent.
 */
data class Links(
    @field:JsonKey("next_page") var nextPage: String? = null,
    @field:JsonKey("submit") var submit: String? = null
)
