/*
 * Combines the data and attributes objects of one response; either stays null when its key is
 * absent.
 */
package com.melnotix.model.job

import com.google.gson.annotations.SerializedName

data class ApplyJobSubmitResponse(
    @SerializedName("data")
    var data: ApplyJobData? = null,
    @SerializedName("attributes")
    var attribute: ApplyJobAttribute? = null
)
