package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * search is a var, so the list can be replaced after construction; null allowed.
 */
data class PropertyLandingStatic(
    @JsonKey("search")
    var search: List<PropertyLandingSearch>?
)
