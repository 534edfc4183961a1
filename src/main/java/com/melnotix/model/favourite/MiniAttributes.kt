/*
 * Gson model with nullable ids for a love entry, listing, user and ad, plus a source string.
 */
package com.melnotix.model.favourite

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MiniAttributes (
    @SerializedName("love_id") val loveId: String?,
    @SerializedName("list_id") val listId: String?,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("ad_id") val adId: String?,
    @SerializedName("source") val source: String?
)
