/*
 * Holds two required lists of Values, one under min and one under max.
 */
package com.melnotix.model.filter

import com.melnotix.model.common.Values

class Append(
    val min: List<Values>,
    val max: List<Values>
)
