/*
 * Gson-mapped filter pair; the JSON key "type" fills the property named key.
 */
package com.melnotix.model.listing.search

import com.google.gson.annotations.SerializedName

data class SearchFilterData(
    @SerializedName("type")
    var key: String? = null,
    @SerializedName("value")
    var value: String? = null
)
