package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable and defaults to null, so an empty instance is always valid.
 */
data class AdditionalActionData(
    @JsonKey("search_type") var searchType: String? = null,
    @JsonKey("page_type") var pageType: String? = null,
    @JsonKey("screen_name") var screenName: String? = null,
    @JsonKey("description") var description: String? = null,
)
