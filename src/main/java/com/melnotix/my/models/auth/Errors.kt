/*
 * Holds one error's status, of any type, with its code, title and detail.
 */
package com.melnotix.my.models.auth

data class Errors(
    val status: Any,
    val code: String,
    val title: String,
    val detail: String
)
