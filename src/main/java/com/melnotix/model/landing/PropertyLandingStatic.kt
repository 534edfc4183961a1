/*
 * Wraps a mutable, nullable list of PropertyLandingSearch entries read from the search key.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

data class PropertyLandingStatic(
    @SerializedName("search")
    var search: List<PropertyLandingSearch>?
)
