/*
 * One item with a nullable id, a type and generic attributes.
 */
package com.melnotix.model.favourite

data class FavouriteItem<out A>(val id: String?, val type: String, val attributes: A)
