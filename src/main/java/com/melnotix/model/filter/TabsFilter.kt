/*
 * One key-value pair, with both strings required and non-null.
 */
package com.melnotix.model.filter

data class TabsFilter(
    val key: String,
    val value: String
)
