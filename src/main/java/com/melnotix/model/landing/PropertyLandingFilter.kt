/*
 * Top-level filter payload: a component list and a search box, both nullable, mapped from the
 * components and search_box keys.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

data class PropertyLandingFilter(
    @SerializedName("components")
    val components: List<PropertyLandingFilterComponent>?, // array of objects
    @SerializedName("search_box")
    val search_box: PropertyLandingSearchBox?,
)
