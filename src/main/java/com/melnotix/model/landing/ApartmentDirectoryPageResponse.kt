/*
 * Page response: a mutable list of dynamic sections, a static part with search entries, and meta
 * as an untyped key-value map.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class ApartmentDirectoryPageResponse(
    @SerializedName("dynamic") val dynamic: MutableList<PropertyLandingDynamic>?,
    @SerializedName("static") val static: ApartmentDirectoryStatic?,
    @SerializedName("meta") val meta: HashMap<String, Any>?
)
