/*
 * Pairs a type string with a payload of any type T under attributes.
 */
package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName

data class LanvoMexRequestAttributes<T>(
    @SerializedName(value = "type")
    var type: String? = null,
    @SerializedName(value = "attributes")
    var attributes: T? = null
)
