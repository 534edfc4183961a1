package com.melnotix.model.dfp

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults leave the ad disabled, with page-start prefetch on and R4U prefetch off.
 */
class AdViewMidRectangularDFP(
    @c_2("main_enable")
    val isMainEnable: Boolean = false,

    @c_2("adunit_id")
    val adUnitId: String = "",

    @c_2("enable_category")
    val enableCategory: String = "",

    @c_2("pre_fetch_r4u_title")
    var prefetchInR4U: Boolean = false,

    @c_2("pre_fetch_page")
    var prefetchStartOfPage: Boolean = true
)
