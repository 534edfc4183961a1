/*
 * With no annotations, Gson maps the JSON keys "from" and "increment" by field name.
 */
package com.melnotix.model.landing

data class PropertyLandingInterval(
    val from: Int?,
    val increment: Int?,
)
