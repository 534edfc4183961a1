package com.melnotix.model.filter

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Fields map from snake_case JSON keys; a null flag is neither true nor false.
 */
data class ButtonStates(
    @JsonKey("colour_icon")
    val colourIcon: String?,
    @JsonKey("grey_icon")
    val greyIcon: String?,
    @JsonKey("is_coloured_by_default")
    var isColouredByDefault: Boolean?
)
