/*
 * A filter-applied callback with an empty body, for callers that must supply one but need no
 * follow-up.
 */
package com.melnotix.my.dash.ui.list

import com.melnotix.model.filter.FilterAttribute

object EmptyFilterCallback : Function2<@JvmSuppressWildcards Map<String, FilterAttribute>, @JvmSuppressWildcards Map<String, FilterAttribute>, Unit> {
    override fun invoke(
        commonAttributes: Map<String, FilterAttribute>,
        normalAttributes: Map<String, FilterAttribute>,
    ) {
    }
}
