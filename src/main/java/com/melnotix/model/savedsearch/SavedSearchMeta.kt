/*
 * Holds a required total count and max, both non-null Ints.
 */
package com.melnotix.model.savedsearch

data class SavedSearchMeta(val total: Int, val max : Int)
