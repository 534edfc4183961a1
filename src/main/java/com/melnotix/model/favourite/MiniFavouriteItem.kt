/*
 * Holds only an id and a type, both required non-null strings.
 */
package com.melnotix.model.favourite

data class MiniFavouriteItem(
    val id: String,
    val type: String
)
