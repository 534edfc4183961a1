package com.melnotix.model.job

import ff.c_2

/**
 * The default of null gives this class a no-argument constructor.
 */
data class ApplyJobData(@c_2("type") var type: String? = null)
