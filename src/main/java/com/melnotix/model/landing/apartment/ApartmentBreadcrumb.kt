/*
 * Holds one breadcrumb entry as a nullable label with its nullable value.
 */
package com.melnotix.model.landing.apartment

data class ApartmentBreadcrumb(
    val value: String?,
    val label: String?
)
