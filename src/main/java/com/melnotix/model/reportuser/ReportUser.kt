/*
 * Gson model of a user report; each JSON key maps to a nullable String property that defaults to
 * null.
 */
package com.melnotix.model.reportuser

import com.google.gson.annotations.SerializedName

data class ReportUser(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("ad_id")
    val adId: String? = null,
    @SerializedName("list_id")
    val listId: String? = null,
    @SerializedName("member_id")
    val memberId: String? = null,
    @SerializedName("reason")
    val reason: String? = null,
    @SerializedName("review")
    val review: String? = null
)
