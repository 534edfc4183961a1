package com.melnotix.model.job

import com.google.gson.annotations.SerializedName as c_2

/**
 * The property is singular while its annotated name is plural; keep the annotation text when
 * renaming.
 */
data class ApplyJobSubmitResponse(
    @c_2("data")
    var data: ApplyJobData? = null,
    @c_2("attributes")
    var attribute: ApplyJobAttribute? = null
)
