package com.melnotix.model.filter

/**
 * min and max are separate lists, and nothing ties their lengths or order together.
 */
data class Prepend(
    val min : List<Values>,
    val max : List<Values>
)
