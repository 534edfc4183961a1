package com.melnotix.core.utils

/** Small shared checks. */
object CommonUtils {

    /** True for null, empty or blank text. */
    @JvmStatic
    fun isEmpty(value: String?): Boolean = value.isNullOrBlank()

    /**
     * The title that an ad row shows for a subject (AdContent.getSubjectCarCategory). Nothing in the
     * program says how a car category would be cut out of a subject, so the subject shows whole.
     */
    @JvmStatic
    fun getCarCategory(subject: String?): String? = subject
}
