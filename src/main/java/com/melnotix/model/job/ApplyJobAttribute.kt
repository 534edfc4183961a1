package com.melnotix.model.job

import com.google.gson.annotations.SerializedName as c_2

/**
 * With every parameter defaulted, Kotlin also generates a no-argument constructor.
 */
data class ApplyJobAttribute(@c_2("status") var status: String? = null)
