/*
 * Immutable data class of three strings, ref, key and value, compared by content.
 */
package com.melnotix.model.category

data class SubKey(
    val ref: String,
    val key: String,
    val value: String
)
