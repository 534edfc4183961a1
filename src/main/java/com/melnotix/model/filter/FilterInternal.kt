/*
 * Holds a from value and an increment, both required integers.
 */
package com.melnotix.model.filter

data class FilterInternal(
    val from: Int,
    val increment: Int
)
