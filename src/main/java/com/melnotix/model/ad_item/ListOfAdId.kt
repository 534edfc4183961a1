/*
 * Holds a total and a list of AdListId values, or marks a failed result.
 */
package com.melnotix.model.ad_item

import com.melnotix.model.adview.AdListId

data class ListOfAdId(
    val total: Int,
    val listOfListId: List<AdListId>,
    var error: Boolean = false,
) {
    /**
     * Error-only constructor: total 0 and an empty list.
     */
    constructor(error: Boolean) : this(0, arrayListOf(), error)
}
