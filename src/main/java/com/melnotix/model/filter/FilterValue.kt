package com.melnotix.model.filter

import com.google.gson.annotations.SerializedName as c_2

/**
 * Values nest through childValues to any depth. dfilter is the only field that can change after
 * construction and starts null.
 */
data class FilterValue(
    val id: String?,
    val name: String,
    val parameter: List<String>?,
    @c_2("parent_id")
    val parentId: String?,
    @c_2("sup")
    val superScriptHtml: SuperScriptHtml?,
    @c_2("values")
    val childValues: List<FilterValue>?,
    @c_2("one_click")
    val oneClick: List<OneClick>?,
    @c_2("tabs")
    val tabs: List<TabsData>?,
    val placeholder: String?,
    var dfilter:List<String>? = null
)
