/*
 * Wraps a list of Error entries under one errors field.
 */
package com.melnotix.model.error

data class Errors(
    val errors: List<Error>
)
