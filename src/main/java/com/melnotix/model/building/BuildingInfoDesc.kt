/*
 * Wraps the info_desc text, which is null when the key is absent.
 */
package com.melnotix.model.building

import com.google.gson.annotations.SerializedName

data class BuildingInfoDesc(
    @SerializedName("info_desc") val infoDesc: String?,
)
