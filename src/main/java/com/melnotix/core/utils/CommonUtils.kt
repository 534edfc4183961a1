package com.melnotix.core.utils

/** Small shared checks. */
object CommonUtils {

    /** True for null, empty or blank text. */
    @JvmStatic
    fun isEmpty(value: String?): Boolean = value.isNullOrBlank()
}
