/*
 * Holds the optional status from a JSON attributes object, null when missing.
 */
package com.melnotix.model.job

import com.google.gson.annotations.SerializedName

data class ApplyJobAttribute(@SerializedName("status") var status: String? = null)
