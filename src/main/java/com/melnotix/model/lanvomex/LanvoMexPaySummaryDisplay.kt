package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable Strings with no default, so both must be passed on construction.
 */
data class LanvoMexPaySummaryDisplay(
    @c_2(value = "label")
    var label: String?,
    @c_2(value = "discounted")
    var discounted: String?
)
