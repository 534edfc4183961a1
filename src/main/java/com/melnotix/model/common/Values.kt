/*
 * Pairs a required name with an id that may be null.
 */
package com.melnotix.model.common

data class Values(
    val id: Int?,
    val name: String
)
