/*
 * Groups separate lists of Values for min and max bounds.
 */
package com.melnotix.model.filter

import com.melnotix.model.common.Values

data class Prepend(
    val min : List<Values>,
    val max : List<Values>
)
