package com.melnotix.model.menu

import com.google.gson.annotations.SerializedName as c_2

/**
 * isNewLabelEnable defaults to false if omitted; url may still be null.
 */
data class CarPriceCheckerConfig(
    @c_2("url")
    var url: String?,
    @c_2("new_label_enable")
    var isNewLabelEnable: Boolean = false
)
