package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Not a data class, so equality is by reference. Ids default to empty strings, not null.
 */
class AdsDataResponse<A>(
    var preview: Boolean = false,
    var page: Int = 0,
    var params: A,
    @JsonKey("action_id")
    var actionId: String = "",
    @JsonKey("ad_id")
    var adId: String = "",
)
