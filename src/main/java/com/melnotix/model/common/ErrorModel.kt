/*
 * One error entry with a generic source; status defaults to "0" when not set.
 */
package com.melnotix.model.common

data class ErrorModel<T>(
    val status: String = "0",
    val code: String = "",
    val source: T? = null,
    val title: String = "",
    val detail: String = ""
)
