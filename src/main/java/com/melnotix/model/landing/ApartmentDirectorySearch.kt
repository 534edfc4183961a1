package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName as c_2

/**
 * attributes is a var and may be replaced after parsing.
 */
data class ApartmentDirectorySearch(
    @c_2("type") val type: String?,
    @c_2("attributes") var attributes: ApartmentDirectoryAttributes?
)
