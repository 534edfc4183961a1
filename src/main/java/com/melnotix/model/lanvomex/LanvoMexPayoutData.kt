package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so an instance can be built with no arguments.
 */
data class LanvoMexPayoutData(
    @c_2(value = "status")
    var status: String? = null,
    @c_2(value = "description")
    var description: String? = null
)
