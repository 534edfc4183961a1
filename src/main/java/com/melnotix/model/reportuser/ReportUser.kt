package com.melnotix.model.reportuser

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All fields default to null, so any JSON key may be absent.
 */
data class ReportUser(
    @JsonKey("id")
    val id: String? = null,
    @JsonKey("ad_id")
    val adId: String? = null,
    @JsonKey("list_id")
    val listId: String? = null,
    @JsonKey("member_id")
    val memberId: String? = null,
    @JsonKey("reason")
    val reason: String? = null,
    @JsonKey("review")
    val review: String? = null
)
