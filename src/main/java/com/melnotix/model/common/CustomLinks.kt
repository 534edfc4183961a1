package com.melnotix.model.common

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Either base URL may be null, so callers must check both.
 */
data class CustomLinks(
    @JsonKey("image_baseurl")
    val imageBaseUrl: String?,
    @JsonKey("image_grid_baseurl")
    val imageGridBaseUrl: String?
)
