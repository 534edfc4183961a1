/*
 * Wraps the search entries that Gson maps from the response's "data" key.
 */
package com.melnotix.model.solranor.search

import com.google.gson.annotations.SerializedName

data class SearchResponse(

    @SerializedName("data")
    var searchData: List<SearchData>? = null,
)
