/*
 * Holds a property's location and description text, both mutable and null unless set.
 */
package com.melnotix.model.building

import com.google.gson.annotations.SerializedName

data class BuildingAbout(

    @SerializedName("property_location")
    var propertyLocation: String? = null,

    @SerializedName("property_description")
    var propertyDescription: String? = null
)
