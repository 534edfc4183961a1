/*
 * Gson request body for fetching channel messages; afterTs and beforeTs lack defaults, so callers
 * must pass both.
 */
package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetMessageParams(
    @SerializedName("channel_id")
    var channelId: String = "",
    @SerializedName("order")
    var order: String = "",
    @SerializedName("limit")
    var limit: Int = 0,
    @SerializedName("after_ts")
    var afterTs: Long,
    @SerializedName("before_ts")
    var beforeTs: Long
)
