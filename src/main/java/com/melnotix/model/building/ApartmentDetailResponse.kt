package com.melnotix.model.building

import com.google.gson.annotations.SerializedName as c_2

/**
 * Same type-and-attributes shape as Data, fixed to BuildingDetailAttributes; both may be null.
 */
data class ApartmentDetailResponse(
    @c_2("type")
    val type: String?,

    @c_2("attributes")
    val attributes: BuildingDetailAttributes?

)
