/*
 * Gson-mapped attributes of one search suggestion: type, label, keyword, category, data type,
 * description and filter pairs, all nullable and mutable.
 */
package com.melnotix.model.listing.search

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * With no annotation, id is matched by Gson to the JSON key "id"; the "filter" key fills
 * filterParams.
 */
data class SearchData(
    var id: Int? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("suggest_from")
    var suggestFrom: String? = null,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("suggest_keyword")
    var suggestKeyword: String? = null,
    @SerializedName("category_id")
    var categoryId: Int? = null,
    @SerializedName("data_type")
    var dataType: String? = null,
    @SerializedName("filter")
    var filterParams: ArrayList<SearchFilterData>? = null,
    @SerializedName("description")
    var description: String? = null
)
