/*
 * Pairs a Filter with its Values; as a plain class, it lacks data-class equality.
 */
package com.melnotix.model.filter

import com.melnotix.model.common.Values

import com.melnotix.model.common.Filter

class Sortby(
    val filter : Filter,
    val values  : List<Values>
)
