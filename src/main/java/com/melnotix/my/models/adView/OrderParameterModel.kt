/*
 * Order parameter record; Gson maps real_value to realValue, and only verified may be null.
 */
package com.melnotix.my.models.adView

import com.google.gson.annotations.SerializedName

data class OrderParameterModel(
    @SerializedName("real_value") var realValue: String,
    var id: String,
    var value: String,
    var label: String,
    var verified: String?
)
