/*
 * Describes one filter, where only key, label, type and icon are required non-null values;
 * interval, prepend and append hold the nested FilterInternal, Prepend and Append data, and only
 * value, isParentEnable and placeholder can be reassigned.
 */
package com.melnotix.model.filter

data class FilterData(
    val key: String,
    val label: String,
    val type: String,
    val icon: String,
    val style: String?,
    val parent: String?,
    val child: String?,
    val default: String?,
    val ref: String?,
    val max: Int?,
    val min: Int?,
    val prefix: String?,
    val interval: List<FilterInternal>?,
    val prepend: Prepend?,
    val append: Append?,
    val order: List<String>?,
    var value: String? = "",
    var isParentEnable: Boolean?,
    var placeholder: String?

)
