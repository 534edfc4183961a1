/*
 * Pairs the common and normal filter attribute maps; toString is overridden to print them under
 * the name FilterFull.
 */
package com.melnotix.my.dash.viewmodels

import com.melnotix.model.common.CommonData
import com.melnotix.model.filter.FilterAttribute

data class FilterFullState(val filterCommon: CommonData<Map<String, FilterAttribute>>, val filterNormal: CommonData<Map<String, FilterAttribute>>) {
    override fun toString() = "FilterFull(filterCommon=$filterCommon, filterNormal=$filterNormal)"
}
