/*
 * Gson-mapped result counts: "total-results" arrives as a JSON array of integers, while
 * "total-showing" is a single integer.
 */
package com.melnotix.model.listing.search

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("total-results")
    var totalResults: List<Int>? = null,
    @SerializedName("total-showing")
    var totalShowing: Int? = null
)
