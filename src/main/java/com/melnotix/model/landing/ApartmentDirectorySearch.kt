/*
 * Pairs a type string with its attributes; attributes is var, so it can be replaced after parsing.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

data class ApartmentDirectorySearch(
    @SerializedName("type") val type: String?,
    @SerializedName("attributes") var attributes: ApartmentDirectoryAttributes?
)
