/*
 * Holds the reject reason, serialized under reject_reason and null by default.
 */
package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName

data class LanvoMexRequestParams(
    @SerializedName(value = "reject_reason")
    var rejectReason: String? = null
)
