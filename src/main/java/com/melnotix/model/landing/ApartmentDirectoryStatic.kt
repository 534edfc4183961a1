/*
 * Holds the nullable list of search entries from the static JSON object.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

data class ApartmentDirectoryStatic(@SerializedName("search") var search: List<ApartmentDirectorySearch>?)
