/*
 * Holds the optional type from a JSON data object, null when missing.
 */
package com.melnotix.model.job

import com.google.gson.annotations.SerializedName

data class ApplyJobData(@SerializedName("type") var type: String? = null)
