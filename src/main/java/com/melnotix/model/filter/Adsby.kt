/*
 * Pairs one Filter with its list of Values; both are required.
 */
package com.melnotix.model.filter

import com.melnotix.model.common.Values

import com.melnotix.model.common.Filter

class Adsby(
    val filter: Filter,
    val values: List<Values>
)
