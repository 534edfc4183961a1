package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName as c_2

/**
 * The only field; it defaults to null, so leaving out the reason keeps it null.
 */
data class LanvoMexRequestParams(
    @c_2(value = "reject_reason")
    var rejectReason: String? = null
)
