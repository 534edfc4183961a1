/*
 * Wraps one SavedSearchData, covariant in its type T.
 */
package com.melnotix.model.savedsearch

data class SavedSearchUser<out T>(
    val data: SavedSearchData<T>
)
