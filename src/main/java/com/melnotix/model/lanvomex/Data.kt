/*
 * Wraps one display, with attributes of type T, under key "data".
 */
package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName

data class Data<T>(
    @SerializedName("data")
    var data: LanvoMexDisplay<T>?
)
