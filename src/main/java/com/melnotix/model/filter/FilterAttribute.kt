/*
 * Pairs one FilterData with a nullable list of FilterValue entries.
 */
package com.melnotix.model.filter

data class FilterAttribute(
    val filter: FilterData,
    val values: List<FilterValue>?
)
