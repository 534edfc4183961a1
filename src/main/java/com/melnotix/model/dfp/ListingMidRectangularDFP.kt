/*
 * Gson-mapped listing mid rectangle settings: cache flag off by default, ad unit id and a category
 * string.
 */
package com.melnotix.model.dfp

import com.google.gson.annotations.SerializedName

class ListingMidRectangularDFP(
    @SerializedName("cache_enable")
    val cacheEnable: Boolean = false,

    @SerializedName("adunit_id")
    val adUnitId: String = "",

    @SerializedName("enable_category")
    val enableCategory: String = ""
)
