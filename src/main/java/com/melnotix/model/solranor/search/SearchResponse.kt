package com.melnotix.model.solranor.search

import com.google.gson.annotations.SerializedName as c_2

/**
 * searchData defaults to null, so callers must handle an absent list.
 */
data class SearchResponse(

    @c_2("data")
    var searchData: List<SearchData>? = null,
)
