/*
 * Fixed two-entry list of area choices: the region only, or the region with neighbouring regions.
 */
package com.melnotix.model.location

class Area {
    companion object {
        val areaList: List<AreaValues> = listOf(
            AreaValues(null, null, "only"),
            AreaValues("nearby", 1, "With neighbouring regions")
        )
    }
}
