/*
 * Immutable data class pairing a filter key with a display label and a multi flag.
 */
package com.melnotix.model.category

data class CategoryFilter(
    val key: String,
    val label: String,
    val multi: Boolean
)
