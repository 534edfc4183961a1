/*
 * One error entry; code and meta default to null when absent.
 */
package com.melnotix.model.error

data class Error(
    val status: String,
    val source: String,
    val title: String,
    val detail: String,
    val code: String? = null,
    val meta: Meta? = null
)
