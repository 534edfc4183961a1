/*
 * Pairs one filter key with the value a one-click preset sets.
 */
package com.melnotix.model.filter

data class OneClickFilter(
    val key: String,
    val value: String
)
