/*
 * Car price checker menu entry: a nullable url and a new_label_enable flag that defaults to false.
 */
package com.melnotix.model.menu

import com.google.gson.annotations.SerializedName

data class CarPriceCheckerConfig(
    @SerializedName("url")
    var url: String?,
    @SerializedName("new_label_enable")
    var isNewLabelEnable: Boolean = false
)
