/*
 * Subarea filter definition, with its values grouped into parent_id sets.
 */
package com.melnotix.model.location

import com.melnotix.model.common.Filter

data class Subarea(
    val filter: Filter,
    val values: List<SubareaValues>
)
