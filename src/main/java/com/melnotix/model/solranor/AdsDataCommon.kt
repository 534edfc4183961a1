/*
 * Wraps caller-typed params with a preview flag, page number and optional device id.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class AdsDataCommon<A>(
    var preview: Boolean = false,
    var page: Int = 0,
    var params: A,
    @SerializedName("device_id")
    var deviceId: String? = null,
)
