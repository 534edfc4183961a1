package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both texts are nullable, so display code needs its own fallback.
 */
data class PropertyLandingSearchBox(
    @JsonKey("placeholder")
    val placeholder: String?,
    @JsonKey("search_button_label")
    val searchButtonLabel: String?,
)
