/*
 * Region filter definition together with its list of selectable values.
 */
package com.melnotix.model.location

import com.melnotix.model.common.Filter
import com.melnotix.model.common.Values

data class Region(
    val filter: Filter,
    val values: List<Values>
)
