package com.melnotix.model.job

import com.google.gson.annotations.SerializedName as c_2

/**
 * The default of null gives this class a no-argument constructor.
 */
data class ApplyJobData(@c_2("type") var type: String? = null)
