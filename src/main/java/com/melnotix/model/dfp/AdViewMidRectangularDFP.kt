/*
 * Gson-mapped settings for the ad-view mid rectangle unit: a main switch, unit id, category
 * string, and two prefetch flags, with page-start prefetch on by default.
 */
package com.melnotix.model.dfp

import com.google.gson.annotations.SerializedName

class AdViewMidRectangularDFP(
    @SerializedName("main_enable")
    val isMainEnable: Boolean = false,

    @SerializedName("adunit_id")
    val adUnitId: String = "",

    @SerializedName("enable_category")
    val enableCategory: String = "",

    @SerializedName("pre_fetch_r4u_title")
    var prefetchInR4U: Boolean = false,

    @SerializedName("pre_fetch_page")
    var prefetchStartOfPage: Boolean = true
)
