/*
 * Immutable listing search settings: query parameters, page size, grid columns, and ad-unit IDs
 * with DFP and cache toggles for native and mid-rectangular slots.
 */
package com.melnotix.model.listing

import com.melnotix.model.filter.OneClickBanner

data class ListSearchModel(
    val searchParams: Map<String, Any>,
    val listingNativeAdUnitId: String,
    val isListingNativeDfpEnabled: Boolean,
    val listingMidRectangularAdUnitId: String,
    val isListingMidRectangularDFPEnabled: Boolean,
    val listPageSize: Int,
    val gridColumn: Int,
    val isListingNativeCacheEnable: Boolean,
    val isListingMidRectangularCacheEnable: Boolean,
    val oneClickBanner: OneClickBanner? = null
)
