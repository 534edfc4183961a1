/*
 * Pairs a type string with attributes whose class T the caller picks.
 */
package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName

data class LanvoMexDisplay<T>(
    @SerializedName("type")
    var type: String?,
    @SerializedName("attributes")
    var attributes: T?,
)
