/*
 * Adds an Int id to type and attributes; as a plain class it gets no generated equals or copy.
 */
package com.melnotix.model.common

class GeneralEditDataSet<A>(
    val id: Int,
    val type: String,
    val attributes: A
)
