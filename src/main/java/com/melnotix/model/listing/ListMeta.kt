/*
 * One listing page: ad counts, page number, entries and an optional Property.
 */
package com.melnotix.model.listing

import com.melnotix.model.ad_item.ListAdType

data class ListMeta(
    val totalAds: Int,
    val totalAdsWithDFP: Int,
    val page: Int,
    val data: List<ListAdType>,
    val property: Property? = null
)
