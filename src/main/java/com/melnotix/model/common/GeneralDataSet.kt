/*
 * Pairs a type string with attributes of the generic type A.
 */
package com.melnotix.model.common

data class GeneralDataSet<A>(
        val type: String,
        val attributes: A
)
