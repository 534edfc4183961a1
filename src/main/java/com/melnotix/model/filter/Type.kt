/*
 * Pairs a Filter with its Values list; as a plain class, equality is by reference.
 */
package com.melnotix.model.filter

import com.melnotix.model.common.Values

import com.melnotix.model.common.Filter

class Type(
    val filter: Filter,
    val values: List<Values>
)
