package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName as c_2

/**
 * A null search list is distinct from an empty one.
 */
data class ApartmentDirectoryStatic(@c_2("search") var search: List<ApartmentDirectorySearch>?)
