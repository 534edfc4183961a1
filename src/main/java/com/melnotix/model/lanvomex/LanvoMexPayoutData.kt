/*
 * Payout status and description from JSON; each defaults to null when absent.
 */
package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName

data class LanvoMexPayoutData(
    @SerializedName(value = "status")
    var status: String? = null,
    @SerializedName(value = "description")
    var description: String? = null
)
