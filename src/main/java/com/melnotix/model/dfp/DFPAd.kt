/*
 * Holds an id, a native listing ad unit id and a mutable cache flag.
 */
package com.melnotix.model.dfp

data class DFPAd(val id: Int, val listingNativeAdUnitId: String, var cacheEnable: Boolean)
