/*
 * Holds a one-click preset that applies a whole list of key-value filters together, parsed from
 * JSON by Gson.
 */
package com.melnotix.model.filter

import com.google.gson.annotations.SerializedName

/**
 * selectedValue is mutable and defaults to false, so selection can change after parsing.
 */
data class OneClick(
    val label: String,
    val image: String,
    val id: String,
    val filter: List<OneClickFilter>,
    @SerializedName("banner_info")
    val bannerInfo: OneClickBanner?,
    var selectedValue: Boolean = false,
    @SerializedName("button_states")
    val buttonStates: ButtonStates?
)
