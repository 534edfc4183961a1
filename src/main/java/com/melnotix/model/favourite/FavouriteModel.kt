/*
 * Holds a page size and a parameter map; wildcards are suppressed in Java signatures.
 */
package com.melnotix.model.favourite

data class FavouriteModel(val listPageSize: Int, val favouriteParams: Map<String, @JvmSuppressWildcards Any?>)
