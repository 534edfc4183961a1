/*
 * Holds a type tag and building detail attributes, both nullable, for one apartment.
 */
package com.melnotix.model.building

import com.google.gson.annotations.SerializedName

data class ApartmentDetailResponse(
    @SerializedName("type")
    val type: String?,

    @SerializedName("attributes")
    val attributes: BuildingDetailAttributes?

)
