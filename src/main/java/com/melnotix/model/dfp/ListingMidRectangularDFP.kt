package com.melnotix.model.dfp

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults: caching off, with an empty ad unit id and category string.
 */
class ListingMidRectangularDFP(
    @c_2("cache_enable")
    val cacheEnable: Boolean = false,

    @c_2("adunit_id")
    val adUnitId: String = "",

    @c_2("enable_category")
    val enableCategory: String = ""
)
