/*
 * Gson-mapped suggestion entry wrapping SearchData attributes; the unannotated localSearchKey is
 * read from a matching JSON key if present and is settable in code.
 */
package com.melnotix.model.listing.search

import com.google.gson.annotations.SerializedName

data class SearchSuggestionData(
    @SerializedName("attributes")
    var attributes: SearchData? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("type")
    var type: String? = null,
    var localSearchKey: String? = null
)
