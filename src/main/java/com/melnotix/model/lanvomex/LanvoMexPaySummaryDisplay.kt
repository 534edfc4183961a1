/*
 * Nested display block of a pay summary, holding label and discounted text.
 */
package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName

data class LanvoMexPaySummaryDisplay(
    @SerializedName(value = "label")
    var label: String?,
    @SerializedName(value = "discounted")
    var discounted: String?
)
