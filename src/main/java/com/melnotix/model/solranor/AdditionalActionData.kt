/*
 * Holds optional action details that Gson serializes under snake_case keys; every field starts as
 * null.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class AdditionalActionData(
    @SerializedName("search_type") var searchType: String? = null,
    @SerializedName("page_type") var pageType: String? = null,
    @SerializedName("screen_name") var screenName: String? = null,
    @SerializedName("description") var description: String? = null,
)
