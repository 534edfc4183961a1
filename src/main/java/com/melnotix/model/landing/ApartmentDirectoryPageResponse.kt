package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName as c_2
import java.util.HashMap

/**
 * meta values are typed Any, so readers must cast each entry.
 */
data class ApartmentDirectoryPageResponse(
    @c_2("dynamic") val dynamic: MutableList<PropertyLandingDynamic>?,
    @c_2("static") val static: ApartmentDirectoryStatic?,
    @c_2("meta") val meta: HashMap<String, Any>?
)
