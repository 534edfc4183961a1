package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName as c_2

/**
 * Pairs a type string with a payload of any type T; both default to null.
 */
data class LanvoMexRequestAttributes<T>(
    @c_2(value = "type")
    var type: String? = null,
    @c_2(value = "attributes")
    var attributes: T? = null
)
