package com.melnotix.model.building

import ff.c_2

/**
 * infoDesc has no default, so callers must pass it, even as null.
 */
data class BuildingInfoDesc(
    @c_2("info_desc") val infoDesc: String?,
)
