/*
 * Wraps caller-typed params with paging and action and ad ids, which default to empty; params must
 * always be supplied.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

class AdsDataResponse<A>(
    var preview: Boolean = false,
    var page: Int = 0,
    var params: A,
    @SerializedName("action_id")
    var actionId: String = "",
    @SerializedName("ad_id")
    var adId: String = "",
)
