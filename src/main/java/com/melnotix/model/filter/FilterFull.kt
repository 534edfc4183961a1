/*
 * Holds two maps from string keys to FilterAttribute, each wrapped in CommonData.
 */
package com.melnotix.model.filter

import com.melnotix.model.common.CommonData

class FilterFull(
    val filterCommon: CommonData<Map<String, FilterAttribute>>,
    val filterNormal: CommonData<Map<String, FilterAttribute>>
)
