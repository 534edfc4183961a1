package com.melnotix.model.filter

import com.google.gson.annotations.SerializedName as c_2

/**
 * selectedValue is mutable and part of data-class equality, so toggling it changes equals and
 * hashCode.
 */
data class OneClick(
    val label: String,
    val image: String,
    val id: String,
    val filter: List<OneClickFilter>,
    @c_2("banner_info")
    val bannerInfo: OneClickBanner?,
    var selectedValue: Boolean = false,
    @c_2("button_states")
    val buttonStates: ButtonStates?
)
