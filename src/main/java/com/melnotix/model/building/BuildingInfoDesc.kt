package com.melnotix.model.building

import com.google.gson.annotations.SerializedName as c_2

/**
 * infoDesc has no default, so callers must pass it, even as null.
 */
data class BuildingInfoDesc(
    @c_2("info_desc") val infoDesc: String?,
)
