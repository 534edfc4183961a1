/*
 * Pairs an id and position with a ListItemType and a payload typed Any.
 */
package com.melnotix.model.ad_item

import adlist.ListItemType

data class ListAdType(
    val id: String,
    val adTypePosition: Int,
    val adType: ListItemType,
    val data: Any,
)
