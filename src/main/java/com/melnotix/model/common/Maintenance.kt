/*
 * Holds a notice's title and message, with enable defaulting to false in the constructor.
 */
package com.melnotix.model.common

data class Maintenance(
    var enable: Boolean = false,
    val title: String,
    val message: String
)
