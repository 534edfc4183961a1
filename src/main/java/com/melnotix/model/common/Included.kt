/*
 * Holds one included resource: its type, a string id and generic attributes.
 */
package com.melnotix.model.common

data class Included<T>(
    val type: String,
    val id: String,
    val attributes: T
)
