/*
 * Describes one filter option parsed with Gson, where SerializedName maps JSON keys such as
 * parent_id onto Kotlin property names.
 */
package com.melnotix.model.filter

import com.google.gson.annotations.SerializedName

/**
 * The values key holds child options of the same type, so options nest as a tree; dfilter is the
 * only mutable field and starts null.
 */
data class FilterValue(
    val id: String?,
    val name: String,
    val parameter: List<String>?,
    @SerializedName("parent_id")
    val parentId: String?,
    @SerializedName("sup")
    val superScriptHtml: SuperScriptHtml?,
    @SerializedName("values")
    val childValues: List<FilterValue>?,
    @SerializedName("one_click")
    val oneClick: List<OneClick>?,
    @SerializedName("tabs")
    val tabs: List<TabsData>?,
    val placeholder: String?,
    var dfilter:List<String>? = null
)
