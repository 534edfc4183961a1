/*
 * Gson-mapped top-level suggestion response: the "data" array becomes SearchSuggestionData entries
 * and "meta" carries the counts.
 */
package com.melnotix.model.listing.search

import com.google.gson.annotations.SerializedName

data class SearchSuggestionResponse(
    @SerializedName("data")
    var searchSuggestionData: List<SearchSuggestionData>? = null,
    @SerializedName("meta")
    var meta: Meta? = null
)
