package com.melnotix.model.building

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so BuildingAbout() yields an empty instance.
 */
data class BuildingAbout(

    @c_2("property_location")
    var propertyLocation: String? = null,

    @c_2("property_description")
    var propertyDescription: String? = null
)
